/*
 * Screen for typing a barcode by hand. It reads an optional prefilled barcode from its arguments,
 * shows it once views are bound, and hands cancel and save taps to a host that implements
 * Delegate. View fields are filled through ButterKnife in onViewCreated and released in
 * onDestroyView.
 */
package com.belsarix.androidx.forms.ui.forms.capturers.barcode.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.util.Utils;

public class BarcodeInputFragment extends Fragment {

    @BindView(R.id.description)
    public TextView description;

    @BindView(R.id.text_layout)
    public LinearLayout textLayout;

    @BindView(R.id.barcodeEditText)
    public EditText barcodeEditText;

    @BindView(R.id.cancel)
    public TextView cancel;

    @BindView(R.id.save)
    public TextView save;

    /**
     * Set only when the attaching context implements Delegate; if it is null, cancel and save taps
     * do nothing.
     */
    public BarcodeInputFragment.Delegate delegate;
    public String barcode;

    public Unbinder viewBinding;

    public BarcodeInputFragment() {
        super(R.layout.fragment_barcode_input);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        // Prefilled barcode under a fully qualified argument key; with no arguments, barcode stays
        // null and the field starts blank.
        if(arguments != null && arguments.containsKey("com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BarcodeInputFragment.BARCODE")){
            barcode = arguments.getString("com.belsarix.androidx.forms.ui.forms.capturers.barcode.base.BarcodeInputFragment.BARCODE");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and the click listeners; the reference is then nulled
        // so a second destroy does not unbind twice and throw.
        if (viewBinding != null) {
            viewBinding.unbind();
            viewBinding = null;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewBinding = ButterKnife.bind(this, view);
        // The saved argument is written into the field only when it is non-empty.
        if(!TextUtils.isEmpty(barcode)){
            barcodeEditText.setText(barcode);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Delegate) {
            delegate = (Delegate) context;
        }
    }

    @OnClick(R.id.cancel)
    public void closeBarcodeFragment() {
        if (delegate != null) delegate.onBarcodeInputFragmentClosed(BarcodeInputFragment.this);
    }

    @OnClick(R.id.save)
    public void saveBarcode() {
        // Nothing is reported to the delegate while the field is empty; the check is given a
        // context along with the field.
        if (Utils.isEditTextEmpty(getContext(), barcodeEditText)) return;
        if (delegate != null ) delegate.onSaveBarcodeTextInput(BarcodeInputFragment.this, barcodeEditText.getText().toString());
    }

    /**
     * Implemented by the host activity to receive cancel and typed-barcode save events.
     */
    public interface Delegate {
        void onBarcodeInputFragmentClosed(BarcodeInputFragment fragment);
        void onSaveBarcodeTextInput(BarcodeInputFragment fragment, String barcode);
    }
}
