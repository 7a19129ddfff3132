// Stand-in for Play Services reCAPTCHA (com.google.android.gms:play-services-recaptcha), which no
// registry here serves: only the members the app calls. The client opens a handle for the site
// key, but no verification service answers, so executing an action fails and no token is issued.
package com.google.android.gms.recaptcha

import android.app.Activity
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

object Recaptcha {
    @JvmStatic
    fun getClient(activity: Activity): RecaptchaClient = RecaptchaClient()
}

class RecaptchaClient internal constructor() {

    fun init(siteKey: String): Task<RecaptchaHandle> = Tasks.forResult(RecaptchaHandle(siteKey))

    fun execute(handle: RecaptchaHandle, action: RecaptchaAction): Task<RecaptchaResultData> =
        Tasks.forException(ApiException(Status(CommonStatusCodes.API_NOT_CONNECTED)))

    fun close(handle: RecaptchaHandle): Task<Boolean> = Tasks.forResult(true)
}

class RecaptchaHandle internal constructor(val siteKey: String)

class RecaptchaActionType(val name: String)

class RecaptchaAction(val action: RecaptchaActionType)

class RecaptchaResultData(val tokenResult: String)
