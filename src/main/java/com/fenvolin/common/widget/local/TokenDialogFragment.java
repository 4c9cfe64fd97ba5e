/*
 * A DialogFragment that builds its view in onCreateView and cannot be cancelled, so its single
 * button is the only way the user can close it.
 */
package com.fenvolin.common.widget.local;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.fenvolin.common.databinding.FramgmentDialogTokenBinding;

/**
 * Tells that the login has expired; its button dismisses it and calls the listener.
 */
public class TokenDialogFragment extends DialogFragment {

    /**
     * A plain field, so it is not kept if the system recreates the fragment.
     */
    private OnClickListener listener;

    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Set before the dialog shows, so back presses and outside touches never dismiss it.
        setCancelable(false);
        // getDialog() is null when the fragment is shown embedded rather than as a dialog. The
        // transparent window lets the layout's own shape show.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        FramgmentDialogTokenBinding binding = FramgmentDialogTokenBinding.inflate(inflater, container, false);
        binding.tvSure.setOnClickListener(v -> {
            // Dismisses first, so the listener runs with the dialog already closing.
            dismiss();
            if (listener != null) listener.onClick();
        });
        return binding.getRoot();
    }

    public interface OnClickListener {
        void onClick();
    }
}
