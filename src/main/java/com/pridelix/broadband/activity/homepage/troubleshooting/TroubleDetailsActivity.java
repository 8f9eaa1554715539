/*
 * Shows a single trouble report: a header with status icon, category, symptoms, time and
 * supplement, then a timeline of feedback entries, then a footer holding the user's rating.
 * onCreate binds the views, attaches the header and footer, sets the adapter and reads the report
 * id before calling loadDetail. The server reply is AES-decrypted and parsed with Gson into a
 * TroubleDetail, which then feeds the list, showDetail and updateEvaluateSection. feedbackInfos is
 * the state this class shares with TroubleDetailAdapter. loadDetail runs again on retry, after a
 * successful "not resolved" reply, and when an EvaluateDialogEvent reports satisfaction.
 */
package com.pridelix.broadband.activity.homepage.troubleshooting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.activity.BaseActivity;
import com.pridelix.broadband.module.entities.EvaluateDialogEvent;
import com.pridelix.broadband.module.entities.OriginalMessageInfo;
import com.pridelix.broadband.module.entities.TroubleDetail;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.DateUtil2;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.DataLoadFailureLayout;
import com.pridelix.broadband.view.EvaluateDialog;
import com.pridelix.broadband.view.ProgressLayout;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class TroubleDetailsActivity extends BaseActivity {

    @Bind(R.id.tv_top_bar_title)
    TextView tvTitle;
    @Bind(R.id.pb_trouble_detail_loading)
    ProgressLayout pbLoading;
    @Bind(R.id.lv_trouble_detail_feed_back)
    ListView lvFeedBack;
    @Bind(R.id.dd_trouble_detail_loading_failure)
    DataLoadFailureLayout ddLoadingFailure;
    @Bind(R.id.rl_resolved)
    LinearLayout rlResolved;
    @Bind(R.id.btn_trouble_detail_already_resolved)
    Button btnAlreadyResolved;
    @Bind(R.id.btn_trouble_detail_not_resolved)
    Button btnNotResolved;
    /**
     * These header and footer views are found by hand in addListHeaderAndFooter, not through
     * ButterKnife, because they belong to separately inflated layouts.
     */
    TextView categoryView;
    TextView phenomenonView;
    TextView timeView;
    TextView descView;
    ImageView statusImage;
    TextView noDataView;
    LinearLayout evaluateLayout;
    RatingBar ratingBar;
    TextView evaluateContentView;
    LinearLayout descLayout;
    TroubleDetailAdapter feedBackAdapter;
    /**
     * Filled from the intent extra trouble_id; getLong returns 0 when that extra is missing.
     */
    Long troubleId;
    private String packageName;
    /**
     * The adapter reads this reference on every call. loadDetail replaces it whenever the server
     * sends a feedback list, and the adapter shows the new list after notifyDataSetChanged.
     */
    List<TroubleDetail.HandleFeedbackInfo> feedbackInfos = new ArrayList<>();

    @Override
    @OnClick(R.id.iv_top_bar_left)
    public void finishThis() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trouble_detail);
        // Registered here and unregistered in onDestroy, so onEventMainThread receives posted
        // EvaluateDialogEvents only while this screen exists.
        EventBus.getDefault().register(this);
        // The order matters. bind fills lvFeedBack. The header and footer are added before
        // initViews sets the adapter. initViews sets troubleId and packageName, which loadDetail
        // checks.
        ButterKnife.bind(this);
        addListHeaderAndFooter();
        initViews();
        loadDetail();
    }

    /**
     * EventBus delivers this on the main thread. A satisfied result reloads so the footer can show
     * the new rating; any other result only shows a toast.
     */
    public void onEventMainThread(EvaluateDialogEvent evaluateDialogEvent) {
        if (evaluateDialogEvent.isSatisfied()) {
            loadDetail();
        } else {
            ToastUtil.showToast(this, "");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Picks the footer state. Status 2 with satisfaction 0 offers the resolved and not-resolved
     * buttons. Status 2 or 3 with a nonzero satisfaction shows a read-only rating instead; for
     * example, status 3 with satisfaction 4 hides the buttons and shows four stars.
     */
    private void updateEvaluateSection(TroubleDetail troubleDetail) {
        // The bar only displays stored scores; rating input goes through the EvaluateDialog that
        // the resolved button opens.
        ratingBar.setIsIndicator(true);
        if (troubleDetail.status == 2 && troubleDetail.satisfaction == 0) {
            rlResolved.setVisibility(View.VISIBLE);
            btnAlreadyResolved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new EvaluateDialog(TroubleDetailsActivity.this, troubleId).show();
                }
            });
            btnNotResolved.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // "Not resolved" posts a fixed evaluation (satisfaction 1, empty text,
                    // isHandle 0) and then reloads on success. If the server stores it, status 2
                    // with satisfaction 1 then hides the buttons and shows one star.
                    pbLoading.show();
                    String content = new ParamSerializer().pairsToJson("reportId", String.valueOf(troubleId)
                            , "satisfaction", String.valueOf(1)
                            , "estimateContent", ""
                            , "isHandle", String.valueOf(0));

                    VmsApiClient.setTroubleEvaluate(TroubleDetailsActivity.this, content, new Callback<Object>() {

                        @Override
                        public void success(Object originalMessageInfo, Response response) {
                            pbLoading.hide();
                            loadDetail();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            pbLoading.hide();
                            ToastUtil.showToast(TroubleDetailsActivity.this, "");
                        }
                    });
                }
            });
        } else {
            rlResolved.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so this reads (status 2 and rated) or (status 3 and rated).
        if (troubleDetail.status == 2 && troubleDetail.satisfaction != 0 || troubleDetail.status == 3 && troubleDetail.satisfaction != 0) {
            evaluateLayout.setVisibility(View.VISIBLE);
            ratingBar.setRating(troubleDetail.satisfaction);
            if (!TextUtils.isEmpty(troubleDetail.estimateContent)) {
                evaluateContentView.setText(troubleDetail.estimateContent);
            } else {
                // Set explicitly so text from an earlier load does not stay when the new
                // evaluation has none.
                evaluateContentView.setText("");
            }
        } else {
            evaluateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * add list header and footer
     */
    private void addListHeaderAndFooter() {
        View headerView = View.inflate(this, (R.layout.trouble_detail_header_view), null);
        categoryView = (TextView) headerView.findViewById(R.id.tv_trouble_category);
        phenomenonView = (TextView) headerView.findViewById(R.id.tv_trouble_phenomenon);
        timeView = (TextView) headerView.findViewById(R.id.tv_trouble_time);
        descView = (TextView) headerView.findViewById(R.id.tv_trouble_desc);
        noDataView = (TextView) headerView.findViewById(R.id.tv_trouble_details_none_data);
        descLayout = (LinearLayout) headerView.findViewById(R.id.ll_desc);
        statusImage = (ImageView) headerView.findViewById(R.id.iv_trouble_status);
        lvFeedBack.addHeaderView(headerView);
        View footerView = View.inflate(this, R.layout.trouble_detail_footer_view, null);
        evaluateLayout = (LinearLayout) footerView.findViewById(R.id.ll_trouble_detail_evaluate);
        evaluateContentView = (TextView) footerView.findViewById(R.id.tv_trouble_detail_evaluate_content);
        ratingBar = (RatingBar) footerView.findViewById(R.id.rb_evaluate_star);
        lvFeedBack.addFooterView(footerView);
    }

    /**
     * Fills the header from the parsed report; a status outside 0 to 3 leaves the icon set by a
     * previous load.
     */
    final void showDetail(TroubleDetail trouableDetail) {
        if (trouableDetail.status == 2) {
            statusImage.setBackgroundResource(R.mipmap.trouble_details_processed);
        } else if (trouableDetail.status == 1) {
            statusImage.setBackgroundResource(R.mipmap.trouble_details_processing);
        } else if (trouableDetail.status == 0) {
            statusImage.setBackgroundResource(R.mipmap.trouble_details_unprocessed);
        } else if (trouableDetail.status == 3) {
            statusImage.setBackgroundResource(R.mipmap.trouble_details_complete);
        }
        categoryView.setText(trouableDetail.name);
        List<String> troubleList = trouableDetail.troubleList;
        StringBuffer stringBuffer = new StringBuffer();
        // Appends the separator after every item except the last, so a one-item list shows just
        // that item.
        for (int i = 0; i < troubleList.size(); i++) {
            if (i != troubleList.size() - 1) {
                stringBuffer.append(troubleList.get(i)).append("");
            } else {
                stringBuffer.append(troubleList.get(i));
            }
        }
        phenomenonView.setText(stringBuffer.toString());
        timeView.setText(DateUtil2.format(trouableDetail.time, "yyyy-MM-dd HH:mm:ss"));
        // TextUtils.isEmpty is true for null as well as "", and in both cases the whole supplement
        // block is hidden.
        if (TextUtils.isEmpty(trouableDetail.supplement)) {
            descLayout.setVisibility(View.GONE);
        } else {
            descLayout.setVisibility(View.VISIBLE);
            descView.setText(trouableDetail.supplement);
        }
    }

    /**
     * init views
     */
    private void initViews() {
        tvTitle.setText("");
        Bundle bundle = getIntent().getExtras();
        packageName = getPackageName();
        troubleId = bundle.getLong("trouble_id");
        feedBackAdapter = new TroubleDetailAdapter(this);
        lvFeedBack.setAdapter(feedBackAdapter);
        // The retry action on the failure layout simply repeats the full load.
        ddLoadingFailure.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadDetail();
            }
        });
    }

    /**
     * load detail info
     */
    final void loadDetail() {
        // The spinner is shown before the guard; packageName and troubleId are both set in
        // initViews.
        pbLoading.show();
        if (TextUtils.isEmpty(packageName) || troubleId == null) {
            return;
        }
        // The request body is a JSON object with a single pair whose value is the report id.
        String content = new ParamSerializer().pairsToJson("", String.valueOf(troubleId));
        VmsApiClient.getTroubleDetails(TroubleDetailsActivity.this, content, new Callback<OriginalMessageInfo>() {

            @Override
            public void success(OriginalMessageInfo originalMessageInfo, Response response) {
                handleResponse(originalMessageInfo, response);
            }

            @Override
            public void failure(RetrofitError error) {
                pbLoading.hide();
                ddLoadingFailure.showNetworkError();
            }

            // The reply's content is decrypted and parsed into a TroubleDetail before any view is
            // touched. When handleFeedback is null, the current feedbackInfos list is kept as it
            // is.
            private void handleResponse(OriginalMessageInfo originalMessageInfo, Response response) {
                ddLoadingFailure.setVisibility(View.GONE);
                String content = originalMessageInfo.content;
                String deserialContent = AesUtil.decrypt(content, "");
                Gson gson = new Gson();
                TroubleDetail trouableDetail = gson.fromJson(deserialContent, TroubleDetail.class);
                pbLoading.hide();
                if (trouableDetail.handleFeedback != null) {
                    feedbackInfos = trouableDetail.handleFeedback;
                }
                // The empty-list message sits in the list header, so it shows between the header
                // fields and the footer when there are no entries.
                noDataView.setVisibility(feedbackInfos.size() == 0 ? View.VISIBLE : View.GONE);
                feedBackAdapter.notifyDataSetChanged();
                showDetail(trouableDetail);
                updateEvaluateSection(trouableDetail);
            }
        });
    }
}
