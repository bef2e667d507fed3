/*
 * Builds a loading dialog whose content is the inflated DialogIosLoadingBinding layout, with the
 * message shown in its tip text. The constructor is private, so callers go through Builder: set
 * the message and the two cancel flags, then call create, which returns a new dialog each time.
 */
package com.aldenex.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.aldenex.app.databinding.DialogIosLoadingBinding;

/**
 * 加载框
 */
public class IOSLoadingDialog extends Dialog {

    private IOSLoadingDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private String message;
        /**
         * Both cancel flags default to true, so without setter calls the dialog can be cancelled
         * by the back key and by a touch outside.
         */
        private boolean isCancelable = true;
        private boolean isCancelOutside = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean isCancelable) {
            this.isCancelable = isCancelable;
            return this;
        }

        public Builder setCancelOutside(boolean isCancelOutside) {
            this.isCancelOutside = isCancelOutside;
            return this;
        }

        /**
         * Inflates a fresh view on every call; a null message leaves the tip text empty.
         */
        public IOSLoadingDialog create() {
            DialogIosLoadingBinding binding = DialogIosLoadingBinding.inflate(LayoutInflater.from(context));
            binding.tipTextView.setText(message);
            IOSLoadingDialog dialog = new IOSLoadingDialog(context);
            dialog.setContentView(binding.getRoot());
            dialog.setCancelable(isCancelable);
            dialog.setCanceledOnTouchOutside(isCancelOutside);
            return dialog;
        }
    }
}
