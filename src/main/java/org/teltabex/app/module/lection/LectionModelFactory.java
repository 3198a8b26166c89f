/*
 * Supplies LectionModel instances to ViewModelProviders, handing each one the folder path given to
 * this factory's constructor; a request for any unrelated class ends in IllegalArgumentException.
 */
package org.teltabex.app.module.lection;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Builds a LectionModel for one asset package, which the default factory cannot pass in.
 */
public class LectionModelFactory implements ViewModelProvider.Factory {

    private final String assetPackage;

    public LectionModelFactory(String assetPackage) {
        this.assetPackage = assetPackage;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts a request for a supertype of LectionModel, such as
        // ViewModel itself, and the cast then still succeeds.
        if (modelClass.isAssignableFrom(LectionModel.class)) {
            return modelClass.cast(new LectionModel(assetPackage));
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
