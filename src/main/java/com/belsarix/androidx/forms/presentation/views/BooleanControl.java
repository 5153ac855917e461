/*
 * Shows a two-choice yes/no selector inflated from a layout. Tapping a choice marks it, and
 * tapping the marked choice again clears it; registered listeners receive true, false or null.
 * init inflates the layout, binds the six child views, builds the type-to-model map, paints the
 * unanswered state and then wires the click handlers. initButtons must run after binding, because
 * the models take the bound views. currentActiveId is shared by the click handlers and setChecked,
 * while readOnly only changes which colours and drawables internalClicked picks.
 */
package com.belsarix.androidx.forms.presentation.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belsarix.androidx.forms.R;
import com.belsarix.androidx.forms.presentation.Theme;
import com.belsarix.androidx.forms.presentation.viewmodels.BooleanButtonModel;
import com.belsarix.androidx.forms.presentation.viewmodels.BooleanButtonType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A custom boolean control for Android. This class is responsible for creating
 * such a control from a prebuilt layout.
 */
@Deprecated()
public class BooleanControl extends FrameLayout {

    /**
     * Maps only No and Yes to their text, circle and layout views; NoAnswer has no entry, so every
     * repaint loop visits exactly two entries.
     */
    public ArrayMap<BooleanButtonType, BooleanButtonModel> buttons;
    public Context context;
    public List<OnBooleanButtonClickListener> listeners;
    /**
     * Holds the view id of the selected layout, or 0 when nothing is selected; a click whose view
     * id equals it clears the selection instead of selecting.
     */
    public int currentActiveId;
    /**
     * Read only by internalClicked, so a change made through setEnabled shows up at the next
     * repaint.
     */
    public boolean readOnly;

    @BindView(R.id.boolean_yes_text)
    public TextView booleanYesText;
    @BindView(R.id.boolean_yes_circle_view)
    public View booleanYesCircle;
    @BindView(R.id.boolean_yes_layout)
    public RelativeLayout booleanYesLayout;
    @BindView(R.id.boolean_no_text)
    public TextView booleanNoText;
    @BindView(R.id.boolean_no_circle_view)
    public View booleanNoCircle;
    @BindView(R.id.boolean_no_layout)
    public RelativeLayout booleanNoLayout;

    public BooleanControl(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BooleanControl(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Initialize the control.
     *
     * @param context
     */
    public final void init(Context context, AttributeSet attrs, int defStyle) {

        // Inject variables
        this.context = context;

        // Load the view
        View view = LayoutInflater.from(context).inflate(R.layout.layout_boolean_control_horizontal, this, true);

        //apply the ButterKnife
        ButterKnife.bind(this, view);

        // initialize objects
        listeners = new ArrayList<OnBooleanButtonClickListener>();
        readOnly = false;

        // Build button maps
        initButtons();

        // Start with every button in the unanswered state
        internalClicked(BooleanButtonType.NoAnswer, null);
        // The initial paint calls internalClicked directly rather than notifyListeners, so it
        // works before any listener is registered.
        configureInternalLayoutClickListeners();
    }

    public final void configureInternalLayoutClickListeners() {
        // Example: with No selected, currentActiveId equals the No layout id, so a tap resets it
        // to 0 and reports null; with Yes or nothing selected, the tap stores the No id and
        // reports false.
        booleanNoLayout.setOnClickListener(v -> {
            if (v.getId() == currentActiveId) {
                currentActiveId = 0;
                notifyListeners(BooleanButtonType.NoAnswer, v, null);
            } else {
                currentActiveId = v.getId();
                notifyListeners(BooleanButtonType.No, v, false);
            }
        });
        // Same toggle rule as the No handler, reporting true when Yes becomes selected.
        booleanYesLayout.setOnClickListener(v -> {
            if (v.getId() == currentActiveId) {
                currentActiveId = 0;
                notifyListeners(BooleanButtonType.NoAnswer, v, null);
            } else {
                currentActiveId = v.getId();
                notifyListeners(BooleanButtonType.Yes, v, true);
            }
        });
    }

    /**
     * Initialize a collection of BooleanButtonModel objects.
     */
    public final void initButtons() {
        // The models hold the bound views, so this must run after binding or they would hold null
        // views.
        buttons = new ArrayMap<>();
        buttons.put(BooleanButtonType.No, new BooleanButtonModel(booleanNoText, booleanNoCircle, booleanNoLayout, BooleanButtonType.No));
        buttons.put(BooleanButtonType.Yes, new BooleanButtonModel(booleanYesText, booleanYesCircle, booleanYesLayout, BooleanButtonType.Yes));
    }

    /**
     * A single polymorphic listener to be called when any boolean button is clicked.
     *
     * @param listener
     */
    public void setOnBooleanButtonClickListener(OnBooleanButtonClickListener listener) {
        // Appends rather than replaces, so each call adds another listener and adding the same one
        // twice makes it fire twice.
        listeners.add(listener);
    }

    /**
     * When a button is clicked, notify listeners of an event.
     *
     * @param type
     * @param view
     * @param answer
     */
    public final void notifyListeners(BooleanButtonType type, View view, Boolean answer) {
        // Any click before a listener is added throws here, after the handler has already changed
        // currentActiveId and before the repaint.
        if (listeners.isEmpty()) {
            throw new NullPointerException("listener must be implemented.");
        }
        // The repaint runs before the listeners, so they observe the new visual state.
        internalClicked(type, view);

        // Notify!
        for (OnBooleanButtonClickListener l : listeners) {
            l.onClicked(answer, view);
        }
    }

    /**
     * Update UI components when a boolean button is clicked.
     *
     * @param type
     * @param view
     */
    public final void internalClicked(BooleanButtonType type, View view) {

        // Clearing paints both entries unchecked: light gray text with the read-only drawable when
        // readOnly, otherwise black text with the normal unchecked drawable.
        if (type.equals(BooleanButtonType.NoAnswer)) {
            // Reset all buttons to inactive state
            for (Map.Entry<BooleanButtonType, BooleanButtonModel> entry : buttons.entrySet()) {
                if (readOnly) {
                    entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, R.color.lightGray));
                } else {
                    entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, android.R.color.black));
                }
                if (readOnly) {
                    entry.getValue().getCircle().setBackgroundResource(R.drawable.boolean_circle_unchecked_readonly);
                } else {
                    entry.getValue().getCircle().setBackgroundResource(R.drawable.boolean_circle_unchecked);
                }
            }
        } else {
            // Set the current layout to active and set other button states to
            // inactive state.
            for (Map.Entry<BooleanButtonType, BooleanButtonModel> entry : buttons.entrySet()) {
                // The entry matching type gets the solid circle, which comes from Theme when
                // editable; the other entry gets the inactive look.
                if (entry.getKey().equals(type)) {
                    if (readOnly) {
                        // button
                        entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, R.color.lightGray));

                        entry.getValue().getCircle().setBackgroundResource(R.drawable.boolean_circle_solid_readonly);
                    } else {
                        // button
                        entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, android.R.color.black));

                        entry.getValue().getCircle().setBackground(Theme.configureSolidBooleanControl(context));
                    }
                } else {
                    if (readOnly) {
                        // button
                        entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, R.color.lightGray));
                        entry.getValue().getCircle().setBackgroundResource(R.drawable.boolean_circle_unchecked_readonly);
                    } else {
                        // button
                        entry.getValue().getButton().setTextColor(ContextCompat.getColor(context, android.R.color.black));
                        entry.getValue().getCircle().setBackground(Theme.configureInActiveBooleanControl(context));
                    }
                }
            }
        }

    }

    /**
     * programmatically set checked state
     */
    public void setChecked(final Boolean value) {
        // Sets the selection without notifying listeners, so it needs none registered. It also
        // stores the layout id, so setChecked(true) followed by a tap on Yes clears the answer.
        if (value == null) {
            currentActiveId = 0;
            internalClicked(BooleanButtonType.NoAnswer, null);
        } else if (value) {
            currentActiveId = R.id.boolean_yes_layout;
            internalClicked(BooleanButtonType.Yes, null);
        } else if (!value) {
            currentActiveId = R.id.boolean_no_layout;
            internalClicked(BooleanButtonType.No, null);
        }
    }

    @Override
    public void setEnabled(final boolean enabled) {
        // Only the two child layouts are enabled or disabled, which stops their click handlers;
        // the control's own enabled flag is left untouched.
        for (Map.Entry<BooleanButtonType, BooleanButtonModel> entry : buttons.entrySet()) {
            entry.getValue().getParentLayout().setEnabled(enabled);
        }
        this.readOnly = !enabled;
    }
}
