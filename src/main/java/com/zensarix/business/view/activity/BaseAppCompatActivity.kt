package com.zensarix.business.view.activity

import androidx.appcompat.app.AppCompatActivity

/**
 * The root of the app's screens; [BaseActivity] builds the screen life cycle on it.
 */
abstract class BaseAppCompatActivity : AppCompatActivity()
