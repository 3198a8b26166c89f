/*
 * Abstract ViewModel exposing one MediatorLiveData list, which subclasses feed with sources and
 * screens observe.
 */
package org.teltabex.app.activity;

import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

public abstract class ListModel<T> extends ViewModel {
    private final MediatorLiveData<List<T>> mObservableData = new MediatorLiveData<>();

    public MediatorLiveData<List<T>> getObservableData() {
        return mObservableData;
    }
}
