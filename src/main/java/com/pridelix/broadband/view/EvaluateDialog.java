/*
 * Shows a dialog at the bottom of the screen where the user rates a report from one to five stars,
 * writes a comment and submits it. onCreate inflates the layout, binds the views, stretches the
 * window across the display and wires the listeners. The rating listener keeps the bar on whole
 * stars and picks the matching satisfaction text. Confirm serializes reportId, the star count, the
 * trimmed comment and a fixed isHandle of 1 into JSON and sends it through VmsApiClient. The
 * result is posted on the EventBus as an EvaluateDialogEvent, and the dialog closes only on
 * success.
 */
package com.pridelix.broadband.view;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.module.entities.EvaluateDialogEvent;
import com.pridelix.broadband.module.net.VmsApiClient;

import de.greenrobot.event.EventBus;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class EvaluateDialog extends Dialog {

    /**
     * Supplies resources and the window manager, and is the context the request is sent with.
     */
    Activity activity;
    /**
     * Sent through String.valueOf, so a null id goes out as the text "null".
     */
    Long reportId;

    @Bind(R.id.rb_evaluate_star)
    RatingBar rbEvaluateStar;
    @Bind(R.id.tv_dialog_evaluate_satisfaction)
    TextView tvDialogEvaluateSatisfaction;
    @Bind(R.id.et_dialog_evaluate_content)
    EditText etDialogEvaluateContent;
    @Bind(R.id.btn_dialog_evaluate_cancel)
    Button btnDialogEvaluateCancel;
    @Bind(R.id.btn_dialog_evaluate_confirm)
    Button btnDialogEvaluateConfirm;

    /**
     * The NoTitleBarDialog style is applied here; the views are not bound until onCreate.
     */
    public EvaluateDialog(Activity activity, Long reportId) {
        super(activity, R.style.NoTitleBarDialog);
        this.activity = activity;
        this.reportId = reportId;
    }

    private void setupViews() {
        rbEvaluateStar.setRating(5);
        rbEvaluateStar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Reads the bar instead of the rating argument and truncates, so half stars drop:
                // 3.5 becomes 3, shows the third satisfaction text and snaps the bar back to 3.
                int rate = (int) rbEvaluateStar.getRating();
                switch (rate) {
                    // Case 0 has no break and falls into case 1, so an empty bar is raised to one
                    // star with the first text.
                    case 0:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_first)
                        );
                        rbEvaluateStar.setRating(1);
                    case 1:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_first)
                        );
                        rbEvaluateStar.setRating(1);
                        break;
                    case 2:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_second)
                        );
                        rbEvaluateStar.setRating(2);
                        break;
                    case 3:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_third)
                        );
                        rbEvaluateStar.setRating(3);
                        break;
                    case 4:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_fourth)
                        );
                        rbEvaluateStar.setRating(4);
                        break;
                    case 5:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_fifth)
                        );
                        rbEvaluateStar.setRating(5);
                        break;
                    // Any value above 5 is handled as five stars.
                    default:
                        tvDialogEvaluateSatisfaction.setText(
                                activity.getResources().getString(R.string.evaluate_state_fifth)
                        );
                        rbEvaluateStar.setRating(5);
                        break;
                }
            }
        });


        btnDialogEvaluateCancel.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                dismiss();
            }
        });

        btnDialogEvaluateConfirm.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View v) {
                // Stays disabled until the request returns, so a second tap cannot send a
                // duplicate evaluation; both callbacks enable it again.
                btnDialogEvaluateConfirm.setEnabled(false);

                // Entries alternate key and value. satisfaction is the truncated star count, so
                // 4.0 stars sends "4", and isHandle is always "1".
                String[] params = {
                        "reportId", String.valueOf(reportId),
                        "satisfaction", String.valueOf((int) rbEvaluateStar.getRating()),
                        "estimateContent", etDialogEvaluateContent.getText().toString().trim(),
                        "isHandle", String.valueOf(1)
                };
                String dataJson = new ParamSerializer().pairsToJson(params);
                VmsApiClient.setTroubleEvaluate(activity, dataJson, new Callback<Object>() {
                    @Override
                    public void failure(RetrofitError error) {
                        // On failure the event carries false, with rate 0 and no content, and the
                        // dialog stays open so the rating and comment can be sent again.
                        btnDialogEvaluateConfirm.setEnabled(true);

                        EventBus.getDefault().post(new EvaluateDialogEvent(false, 0, null));

                    }

                    @Override
                    public void success(Object o, Response response) {
                        btnDialogEvaluateConfirm.setEnabled(true);

                        // Rate and content are read again when the response arrives, sent with
                        // true, and then the dialog is dismissed.
                        int rate = (int) rbEvaluateStar.getRating();
                        String content = etDialogEvaluateContent.getText().toString().trim();
                        EventBus.getDefault().post(new EvaluateDialogEvent(true, rate, content));
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * Anchors the window to the bottom and sets its width to the display's full pixel width, so a
     * 1080-pixel-wide display gives a 1080-pixel-wide dialog.
     */
    private void setupWindowLayout() {
        final Window window = getWindow();
        final WindowManager windowManager = activity.getWindowManager();
        final Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = width;
        window.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the required views in it.
        // setupWindowLayout and setupViews run afterwards because setupViews uses the bound
        // fields.
        setContentView(R.layout.dialog_evaluate);
        ButterKnife.bind(this);

        setupWindowLayout();
        setupViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered while the dialog is visible and unregistered in onStop, so each start is
        // paired with exactly one stop.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * EventBus 2 rejects register() for a class with no onEvent method. This empty handler keeps
     * the register call in onStart from failing.
     */
    public void onEventMainThread(EvaluateDialogEvent event) {

    }
}
