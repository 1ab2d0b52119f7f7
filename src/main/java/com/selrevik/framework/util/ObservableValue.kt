package com.selrevik.framework.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ObservableValue<T>(initial: T?) {
    private val state = MutableStateFlow(initial)
    val flow: StateFlow<T?> = state

    fun set(value: T?) {
        state.value = value
    }

    class PairFlow<P>(state: StateFlow<P>) : Flow<P> by state
}
