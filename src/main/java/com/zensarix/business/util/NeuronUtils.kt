/*
 * Collects app-wide helpers that turn numbers into localized labels for passes, trips and walking
 * times, and map a battery fraction to level names and icon resources. It also maps card brands to
 * icons, toggles Bluetooth, reads package version info and reports screen size. As a singleton it
 * holds shared state: screen dimensions cached on the first getWidth or getHeight call, and the
 * time of the last isFastClick call. Every battery helper clamps the percentage to 0..100 before
 * picking a bucket.
 */
package com.zensarix.business.util

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import com.hhyu.neuron.R
import com.zensarix.business.model.PaymentCard
import java.io.File
import kotlin.math.max
import kotlin.math.min

object NeuronUtils {
    var FILE_Temp: String = "temp"
        private set
    /**
     * Zero means not yet read. getWidth and getHeight fetch the metrics again whenever their value
     * is zero or less.
     */
    private var screenHeight = 0
    private var screenWidth = 0
    /**
     * Epoch milliseconds of the previous isFastClick call. It starts at 0, so the first call
     * returns false.
     */
    private var lastClickTime: Long = 0

    /**
     * Builds a new list of card ids in input order. Null or empty input gives an empty list.
     */
    fun getCardIds(cards: List<PaymentCard>?): ArrayList<String> {
        if (cards == null || cards.isEmpty()) {
            return ArrayList<String>()
        }

        val ids = ArrayList<String>()
        for (card in cards) {
            ids.add(card.id)
        }

        return ids
    }

    fun hideNavigationBar(activity: AppCompatActivity) {
        // Both this and showNavigationBar do nothing when the activity has no support action bar.
        val actionBar = activity.supportActionBar
        actionBar?.hide()
    }

    fun showNavigationBar(activity: AppCompatActivity) {
        val actionBar = activity.supportActionBar
        actionBar?.show()
    }

    /**
     * create the parent directory of a timestamped jpg file in external storage
     *
     * @param name String
     * @return Uri
     */
    fun createDirectory(name: String): Uri {
        // The file name is the current time in milliseconds, for example name "photos" gives
        // photos/<millis>.jpg under external storage. Only the parent directory is created, not
        // the file itself.
        val path = File(
            Environment.getExternalStorageDirectory(),
            "/" + name + "/" + System.currentTimeMillis() + ".jpg"
        )
        if (!path.parentFile.exists()) {
            path.parentFile.mkdirs()
        }

        return Uri.fromFile(path)
    }

    fun turnOnBluetooth(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Returns false when the device has no Bluetooth adapter. Otherwise it returns the result
        // of enable(), and turnOffBluetooth does the same with disable().
        return bluetoothAdapter?.enable() ?: false
    }

    fun turnOffBluetooth(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter?.disable() ?: false
    }

    fun getVersionCode(mContext: Context): Int {
        return mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionCode
    }

    fun getVersionName(mContext: Context): String? {
        return mContext.packageManager.getPackageInfo(mContext.packageName, 0).versionName
    }

    fun formatPassPromotionFreeDays(context: Context, freeDays: Int?): String {
        // Exactly 7 uses the one-free-week label. Any other value, including null, is passed as
        // the format argument of the free-days label.
        return if (freeDays != null && freeDays == 7) {
            context.getString(R.string.label_one_free_week)
        } else context.getString(R.string.label_free_days, freeDays)

    }

    fun formatPassPromotionPerPeriod(context: Context, duration: Int?): String {
        // 7 selects the per-week label and 30 the per-month label. Anything else, including null,
        // goes into the per-day label.
        return if (duration != null && duration == 7) {
            context.getString(R.string.label_per_week)
        } else if (duration != null && duration == 30) {
            context.getString(R.string.label_per_month)
        } else {
            context.getString(R.string.label_per_day, duration)
        }
    }

    fun formatDayQuantity(context: Context, day: Int): String {
        return if (day == 1) {
            context.getString(R.string.label_one_day)
        } else context.getString(R.string.label_few_days, day)
    }

    fun formatTripLength(context: Context, freeMinutes: Int): String {
        // Values of 1 or less, including 0 and negatives, get the one-minute label. 60 gives one
        // hour, 120 gives 2 hours, and 90 falls through to the minutes label as 90.
        return if (freeMinutes <= 1) {
            context.getString(R.string.label_one_min)
        } else if (freeMinutes % 60 == 0) {
            val hours = freeMinutes / 60
            if (hours == 1) {
                context.getString(R.string.label_one_hour)
            } else context.getString(R.string.label_few_hour, hours)

        } else context.getString(R.string.label_few_min, freeMinutes)
    }

    fun formatWalkingTime(context: Context, duration: Int): String {
        // Divides by 60 and rounds up before using the minutes label: 61 gives 2, 120 gives 2 and
        // 121 gives 3. Anything up to 60 gives the one-minute label.
        return if (duration <= 60) {
            context.getString(R.string.label_one_min)
        } else {
            if (duration % 60 == 0) {
                context.getString(R.string.label_few_min, duration / 60)
            } else context.getString(R.string.label_few_min, duration / 60 + 1)
        }
    }

    fun formatIncentiveMins(context: Context, duration: Int): String {
        // round down to a multiple of 5 minutes
        val roundMinute = duration / 5 * 5

        // Any input below 5 rounds to 0 and gets the one-minute label, while 17 becomes 15.
        return if (roundMinute <= 1) {
            context.getString(R.string.label_one_min)
        } else {
            context.getString(R.string.label_few_min, roundMinute)
        }
    }

    fun formatPassDurationTime(context: Context, duration: Int): String {
        return if (duration == 1) {
            context.getString(R.string.label_one_day)
        } else {
            context.getString(R.string.label_few_days, duration)
        }
    }

    fun calculateBatteryLevel(remainingBattery: Double): String {
        // Ten-point buckets: 0.456 becomes 45 and returns "FIVE". Negative input clamps to 0
        // ("ONE"), and anything from 0.9 upward, including values above 1.0, returns "TEN".
        val roundValue = max(0, min((remainingBattery * 100).toInt(), 100))
        if (roundValue in 0..9) {
            return "ONE"
        }
        if (roundValue in 10..19) {
            return "TWO"
        }
        if (roundValue in 20..29) {
            return "THREE"
        }
        if (roundValue in 30..39) {
            return "FOUR"
        }
        if (roundValue in 40..49) {
            return "FIVE"
        }
        if (roundValue in 50..59) {
            return "SIX"
        }
        if (roundValue in 60..69) {
            return "SEVEN"
        }
        if (roundValue in 70..79) {
            return "EIGHT"
        }
        return if (roundValue in 80..89) {
            "NINE"
        } else {
            "TEN"
        }
    }

    fun getScooterIconByBattery(remainingBattery: Double): Int {
        // Coarser buckets than the dashboard version: 0..19 share the first icon, then 20..39,
        // 40..59 and 60..79 step up, and 80..100 use the fifth. For example, 0.35 gives 35 and the
        // second icon.
        val roundValue = max(0, min((remainingBattery * 100).toInt(), 100))
        if (roundValue in 0..9) {
            return R.mipmap.scooter_one_icon
        }
        if (roundValue in 10..19) {
            return R.mipmap.scooter_one_icon
        }
        if (roundValue in 20..39) {
            return R.mipmap.scooter_two_icon
        }
        if (roundValue in 40..59) {
            return R.mipmap.scooter_three_icon
        }
        return if (roundValue in 60..79) {
            R.mipmap.scooter_four_icon
        } else R.mipmap.scooter_five_icon
    }

    fun getScooterIconByBatteryForDashboard(remainingBattery: Double): Int {
        // Uses the same ten-point buckets as calculateBatteryLevel, with one icon per bucket and
        // 90..100 on the last.
        val roundValue = max(0, min((remainingBattery * 100).toInt(), 100))

        if (roundValue in 0..9) {
            return R.mipmap.icon_scooter_remaining_one
        }
        if (roundValue in 10..19) {
            return R.mipmap.icon_scooter_remaining_two
        }
        if (roundValue in 20..29) {
            return R.mipmap.icon_scooter_remaining_three
        }
        if (roundValue in 30..39) {
            return R.mipmap.icon_scooter_remaining_four
        }
        if (roundValue in 40..49) {
            return R.mipmap.icon_scooter_remaining_five
        }
        if (roundValue in 50..59) {
            return R.mipmap.icon_scooter_remaining_six
        }
        if (roundValue in 60..69) {
            return R.mipmap.icon_scooter_remaining_seven
        }
        if (roundValue in 70..79) {
            return R.mipmap.icon_scooter_remaining_eight
        }
        return if (roundValue in 80..89) {
            R.mipmap.icon_scooter_remaining_nine
        } else R.mipmap.icon_scooter_remaining_ten
    }

    fun trimImei(imei: String): String {
        // Removes every occurrence of "IMEI:" anywhere in the string, not only a leading one, so
        // "IMEI:123" gives "123".
        return imei.replace("IMEI:", "")
    }

    /**
     * check alipay installed or not
     * false is not installed, true is installed
     *
     * @return Boolean
     */
    fun checkAlipayInstalled(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // The app counts as installed when some activity resolves a VIEW intent for this alipays
        // URI.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    fun isFastClick(): Boolean {
        val time = System.currentTimeMillis()
        // True when less than or equal to 1000 ms has passed since the previous call. The
        // timestamp is updated on every call, including ones reported as fast, so steady rapid
        // tapping keeps returning true.
        val result = time - lastClickTime <= (1 * 1000)
        lastClickTime = time
        return result
    }

    fun getCardIconByBrand(brand: String): Int {
        // Matching is exact and case-sensitive, so "visa" or "Mastercard" fall back to the
        // unknown-card icon.
        return when (brand) {
            "American Express" -> R.mipmap.stp_card_amex
            "Discover" -> R.mipmap.stp_card_discover
            "JCB" -> R.mipmap.stp_card_jcb
            "MasterCard" -> R.mipmap.stp_card_mastercard
            "Visa" -> R.mipmap.stp_card_visa
            else -> R.mipmap.card_type_unknown
        }
    }

    fun getWidth(context: Context): Int {
        // The value stays cached after the first successful read and is refreshed only while it is
        // zero or less, so later size changes are not picked up.
        if (screenWidth <= 0) {
            readScreenInfo(context)
        }
        return screenWidth
    }

    fun getHeight(context: Context): Int {
        if (screenHeight <= 0) {
            readScreenInfo(context)
        }
        return screenHeight
    }

    /**
     * Fills both cached dimensions at once, so whichever getter runs first also primes the other.
     */
    private fun readScreenInfo(context: Context) {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        screenHeight = displayMetrics.heightPixels
        screenWidth = displayMetrics.widthPixels
    }

    /**
     * Returns the default display of the window manager
     */
    fun getWindowDisplay(context: Context): Display {
        // Unlike the cached width and height, this queries the window manager again on every call.
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return windowManager.defaultDisplay
    }
}
