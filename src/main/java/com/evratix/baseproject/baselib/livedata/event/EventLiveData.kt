package com.evratix.baseproject.baselib.livedata.event

import androidx.lifecycle.MutableLiveData

/**
 * Live data of events: what the view model tells its screen.
 */
class EventLiveData<T> : MutableLiveData<T>()
