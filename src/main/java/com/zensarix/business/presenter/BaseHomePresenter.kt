/*
 * Holds the network calls that home screens share: country list, location logging, map layers,
 * nearby scooters and country detection. Each method builds a Retrofit call from RetrofitMgr, runs
 * it on the io scheduler, delivers results on the main thread, and registers the disposable in
 * compositeDisposable. Results go either into the shared singletons SharedPreferenceMgr and
 * CountryMgr or to BaseHomeView callbacks. checkLocationChange depends on CountryMgr already
 * knowing the supported countries, which loadCountries supplies.
 */
package com.zensarix.business.presenter

import com.zensarix.business.model.Country
import com.zensarix.business.model.PublicMap
import com.zensarix.business.model.Scooter
import com.zensarix.business.network.NeuronObserver
import com.zensarix.business.network.RetrofitMgr
import com.zensarix.business.network.SimpleObserver
import com.zensarix.business.network.request.LocationRecordRequest
import com.zensarix.business.util.CountryMgr
import com.zensarix.business.util.SharedPreferenceMgr
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class BaseHomePresenter(view: BaseHomeView) : Presenter<BaseHomeView>(view) {
    /**
     * Writes the list to both SharedPreferenceMgr and CountryMgr. A null or empty response leaves
     * both unchanged, so previously stored countries are kept.
     */
    fun loadCountries() {
        val observable = RetrofitMgr.getInstance()
            .neuronApi
            .getCountries()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<List<Country>>(view) {
                override fun onSuccess(data: List<Country>?) {
                    data?.let {
                        if (it.isNotEmpty()) {
                            SharedPreferenceMgr.getInstance().setCountries(it)
                            CountryMgr.getInstance().setCountries(it)
                        }
                    }
                }
            })
        compositeDisposable.add(observable)
    }

    /**
     * Coordinates may be null and are passed through as they are. The device id is read from
     * preferences on every call. The response is handled by SimpleObserver, not the view.
     */
    fun recordUserLocation(latitude: Double?, longitude: Double?, action: String) {
        val deviceId = SharedPreferenceMgr.getInstance().getDeviceId()
        val request = LocationRecordRequest(
            latitude,
            longitude,
            action,
            deviceId
        )

        val observable = RetrofitMgr.getInstance()
            .neuronApi
            .recordLocation(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(SimpleObserver())
        compositeDisposable.add(observable)
    }

    /**
     * Defaults to latitude 0.0, longitude 0.0 and zoom 12.
     */
    fun loadUserMap(latitude: Double = 0.0, longitude: Double = 0.0, zoom: Int = 12) {
        val observable = RetrofitMgr.getInstance()
            .neuronApi
            .getUserMap(latitude, longitude, zoom)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<PublicMap>(view) {
                override fun onSuccess(data: PublicMap?) {
                    // Each layer is shown independently. A response with only stations, for
                    // example, calls only showStations, and the other layers keep whatever they
                    // showed before.
                    if (data?.geoFences != null) {
                        view.showGeofences(data.geoFences!!)
                    }
                    if (data?.stations != null) {
                        view.showStations(data.stations!!)
                    }
                    if (data?.scooters != null) {
                        view.showScooters(data.scooters!!)
                    }
                    if (data?.featureToggle != null) {
                        view.saveFeatureToggle(data.featureToggle)
                    }
                }
            })

        compositeDisposable.add(observable)
    }

    /**
     * Zoom is fixed at 12. Nullable coordinates are forwarded unchanged, and a null list leaves
     * the view's scooters untouched.
     */
    fun loadAppScooters(latitude: Double? = 0.0, longitude: Double? = 0.0) {
        val observable = RetrofitMgr.getInstance()
            .neuronApi
            .getAppScooters(latitude, longitude, 12)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<List<Scooter>>(view) {
                override fun onSuccess(data: List<Scooter>?) {
                    data?.let { view.showScooters(it) }
                }
            })

        compositeDisposable.add(observable)
    }

    fun checkLocationChange(latitude: Double?, longitude: Double?) {
        // No request is made unless both coordinates are present.
        if (latitude == null || longitude == null) {
            return
        }
        val observator = RetrofitMgr.getInstance()
            .neuronApi
            .getCountryCodeByPosition(latitude, longitude)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : NeuronObserver<String>(view) {
                override fun onSuccess(data: String?) {
                    if (data != null) {
                        // A country code that CountryMgr does not support is ignored entirely. The
                        // stored and current country stay as they were.
                        if (CountryMgr.getInstance().isCountrySupported(data)) {
                            // The old code must be read before setCountryCode overwrites it.
                            // Otherwise the comparison below would always be equal.
                            val countryCode = SharedPreferenceMgr.getInstance().getCountryCode()
                            SharedPreferenceMgr.getInstance().setCountryCode(data)
                            CountryMgr.getInstance().setCurrentCountry(data)
                            // For example, if the stored code is "GB" and the server returns a
                            // supported "FR", both stores become "FR" and onCountryChanged("FR")
                            // fires. A second "FR" updates the stores again but does not fire the
                            // callback.
                            if (data != countryCode) {
                                view.onCountryChanged(data)
                            }
                        }
                    }
                }
            })
        compositeDisposable.add(observator)
    }
}
