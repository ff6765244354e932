package com.syvetor.basis.base.activity

/** An activity that sets up its own content (a fragment host with a loading state). */
abstract class BaseLoadingActivity : BaseActivity()
