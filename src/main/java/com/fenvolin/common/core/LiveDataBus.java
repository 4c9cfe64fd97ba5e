package com.fenvolin.common.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;

/**
 * App-wide events by key. An observer hears only the values posted after it started observing.
 */
public final class LiveDataBus {

    private static final LiveDataBus INSTANCE = new LiveDataBus();
    private final Map<String, BusLiveData<Object>> bus = new HashMap<>();

    public static LiveDataBus getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> MutableLiveData<T> with(String key, Class<T> type) {
        BusLiveData<Object> data = bus.get(key);
        if (data == null) {
            data = new BusLiveData<>();
            bus.put(key, data);
        }
        return (MutableLiveData<T>) data;
    }

    private static final class BusLiveData<T> extends MutableLiveData<T> {
        private int version;

        @Override
        public void setValue(T value) {
            version++;
            super.setValue(value);
        }

        @Override
        public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
            int startVersion = version;
            super.observe(owner, value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }

        @Override
        public void observeForever(@NonNull Observer<? super T> observer) {
            int startVersion = version;
            super.observeForever(value -> {
                if (version > startVersion) {
                    observer.onChanged(value);
                }
            });
        }
    }
}
