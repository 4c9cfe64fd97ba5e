package com.fenvolin.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolin.common.databinding.DialogSimpleSelectBinding;
import com.fenvolin.common.databinding.SimpleSelectDialogItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部列表选择弹窗：标题、选项列表、取消
 */
public class SimpleSelectDialog extends BaseDialog {

    private List<String> items = new ArrayList<>();
    private String title;
    private OnSelectItemListener listener;

    public SimpleSelectDialog() {
    }

    SimpleSelectDialog(List<String> items, String title, OnSelectItemListener listener) {
        this.items = items;
        this.title = title;
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        DialogSimpleSelectBinding binding = DialogSimpleSelectBinding.inflate(inflater, container, false);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.vDivider.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        binding.tvTitle.setText(title);
        binding.tvCancel.setOnClickListener(v -> dismiss());
        binding.rvItems.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvItems.setAdapter(new ItemAdapter());
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private class ItemAdapter extends RecyclerView.Adapter<ItemHolder> {

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemHolder(SimpleSelectDialogItemBinding.inflate(
                    LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
            holder.binding.tvName.setText(items.get(position));
            holder.binding.vDivider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
            holder.itemView.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemSelected(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    private static class ItemHolder extends RecyclerView.ViewHolder {
        final SimpleSelectDialogItemBinding binding;

        ItemHolder(SimpleSelectDialogItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public interface OnSelectItemListener {
        void onItemSelected(int position);
    }
}
