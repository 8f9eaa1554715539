/*
 * Collects a star rating and a comment and submits them as an evaluation along one of two paths.
 * initViews starts the bar at five stars and hooks up the rating listener and the throttled submit
 * button. submitEvaluation checks the input, then takes one of two paths. On the first it posts a
 * trouble-report evaluation through a Retrofit callback and returns the result to the caller. On
 * the second it turns the pairs into JSON and sends them through an Rx chain that opens
 * EvaluateOverActivity, and when that activity returns, onActivityResult closes this one with
 * RESULT_OK.
 */
package com.pridelix.broadband.fragment.myorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.fragment.FragmentErrorSubscriber;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.activity.myorder.EvaluateOverActivity;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EvaluateFragment extends MyBaseFragment{
    @Bind(R.id.rb_evaluate_star)
    RatingBar rbEvaluateStar;
    @Bind(R.id.tv_evaluate_state_common)
    TextView tvEvaluateStateCommon;
    @Bind(R.id.et_evaluate_common)
    EditText etEvaluateCommon;
    @Bind(R.id.btn_evaluate_submint)
    Button btnEvaluateSubmit;



    // Snaps the rating to whole stars (at least one) and shows the matching label
    final void updateRatingState(RatingBar ratingBar, float rating, boolean fromUser) {
        // Reads the bar itself rather than the rating argument and truncates the value, so 3.5
        // stars becomes 3 and is written back as exactly 3.
        int rating1 = (int) rbEvaluateStar.getRating();
        switch (rating1) {
            // No break here: 0 falls through into case 1, so an empty bar ends at one star with
            // the first label.
            case 0:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_first));
                rbEvaluateStar.setRating(1);
            case 1:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_first));
                rbEvaluateStar.setRating(1);
                break;
            case 2:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_second));
                rbEvaluateStar.setRating(2);
                break;
            case 3:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_third));
                rbEvaluateStar.setRating(3);
                break;
            case 4:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_fourth));
                rbEvaluateStar.setRating(4);
                break;
            case 5:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_fifth));
                rbEvaluateStar.setRating(5);
                break;
            // Any value above 5 is clamped to five stars with the fifth label.
            default:
                tvEvaluateStateCommon.setText(getActivity().getResources().getString(R.string.evaluate_state_fifth));
                rbEvaluateStar.setRating(5);
                break;
        }
    }
    /**
     * Used by the Rx path to turn alternating key/value strings into a JSON string.
     */
    private static String signParams(String[] params){
        return new ParamSerializer().pairsToJson(params);
    }
    /**
     * Receives the JSON string from signParams, not an id, and passes it to
     * VmsApiClient.setEstimate.
     */
    static Observable sendEvaluation(String id){
        return VmsApiClient.setEstimate(id.toString());
    }

    private void initViews() {
        tvEvaluateStateCommon.setText("非常满意");
        rbEvaluateStar.setRating(5);
        rbEvaluateStar.setOnRatingBarChangeListener(this::updateRatingState);

        btnEvaluateSubmit.setOnClickListener(new ThrottledClickListener(){
            @Override
            public void onViewClick(View v) {
                super.onViewClick(v);
                submitEvaluation();
            }
        });

    }


    public void submitEvaluation(){
        // Blocks only an empty comment with fewer than four stars; 3 stars and no text shows a
        // toast, while 4 or 5 stars may be sent without text.
        if(etEvaluateCommon.getText().toString().equals("")&& 4> (int) rbEvaluateStar.getRating()){
            ToastUtil.showToast(getActivity(), "内容不能为空");
        }else {
            showLoading();
            // The trouble_detail_to_evaluate extra on the host activity's intent picks the path;
            // without it the appointment path runs.
            Bundle bd= getActivity().getIntent().getExtras();
            if (bd.getBoolean("trouble_detail_to_evaluate",false)){
                // Each key comes before its value, the comment is trimmed in this branch, and
                // isHandle is always sent as 1.
                String[] params = { "reportId", String.valueOf(bd.getLong("trouble_id")),
                        "satisfaction", String.valueOf(((int) rbEvaluateStar.getRating())),
                        "estimateContent", etEvaluateCommon.getText().toString().trim(),
                        "isHandle", String.valueOf(1),
                };

                String json=new ParamSerializer().pairsToJson(params);
                VmsApiClient.setTroubleEvaluate(getActivity(), json, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        hideLoading();
                        hideProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("trouble_evaluate_content", etEvaluateCommon.getText().toString().trim());
                        intent.putExtra("trouble_evaluate_satisfaction", ((int) rbEvaluateStar.getRating()));
                        // Returns result code 200 with the trimmed comment and the integer rating
                        // as extras; failure below returns 201 with no data.
                        getActivity().setResult(200, intent);
                        getActivity().finish();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        hideLoading();
                        hideProgressDialog();
                        getActivity().setResult(201);
                        getActivity().finish();

                    }
                });



            }else {
                // The chain is subscribed on an io thread and delivers onNext on the main thread;
                // the appointment id comes from the EVALUATE_ALREADY_ID extra, and the comment is
                // sent untrimmed.
                Observable.just(new String[]{
                        "appointmentId", getIntentExtras().get("EVALUATE_ALREADY_ID").toString(),
                        "satisfaction",  "" + ((int) rbEvaluateStar.getRating()),
                        "estimateContent", etEvaluateCommon.getText().toString()
                }).map(EvaluateFragment::signParams).flatMap(EvaluateFragment::sendEvaluation).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FragmentErrorSubscriber<String>(this) {
                    @Override
                    public void onNext(String value) {
                        super.onNext(value);
                        Intent intent = new Intent(getActivity(), EvaluateOverActivity.class);
                        // Uses request code 0; onActivityResult finishes this activity whatever
                        // code or data comes back.
                        startActivityForResult(intent, 0);
                    }
                });


            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reports RESULT_OK for every returning request, regardless of resultCode.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_evaluate,container,false);
        // Binding must come before initViews, which uses all four bound views.
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
