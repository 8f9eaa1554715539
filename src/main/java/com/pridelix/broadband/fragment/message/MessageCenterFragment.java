/*
 * Shows the user's message list with pull-to-refresh paging. loadPage sends an asynchronous
 * request, decrypts and parses the reply, and merges it into the shared messages list that the
 * adapter displays. That list also drives the mark-all-read button and the running page counter.
 * Tapping an unread message first reports it read to the server, then posts a PushToMineEvent and
 * finishes the activity. onCreateView binds the views before initView starts loading, and a push
 * broadcast puts the list back into its refreshing state.
 */
package com.pridelix.broadband.fragment.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.ParamSerializer;
import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.MessageAdapter;
import com.pridelix.broadband.api.MessageRequestBuilder;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.module.entities.MessageInfo;
import com.pridelix.broadband.module.entities.OriginalMessageInfo;
import com.pridelix.broadband.module.entities.PushToMineEvent;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.AesUtil;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.ToastUtil;
import com.pridelix.broadband.view.ThrottledClickListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MessageCenterFragment extends MyBaseFragment {

    @Bind(R.id.ptflv_message_center)
    PullToRefreshListView lvMessageCenter;

    @Bind(R.id.fl_message_center_loading)
    FrameLayout flMessageCenterLoading;

    @Bind(R.id.iv_top_bar_right)
    TextView tvUpdateMsgRead;

    //当前页码
    int pageNo;
    //起始页码
    private final int pageStart = 1;
    //跨步
    private final int pageStep = 1;
    MessageAdapter messageAdapter;

    //所有消息
    List<MessageInfo> messages = new ArrayList<>();

    /**
     * 按页请求消息列表
     *
     * @param pageNum 页码
     */
    private void loadPage(final int pageNum) {
        String[] paramArray = {
                "userId", NetUserApp.userMsgInfo.userId,
                "pageNo", String.valueOf(pageNum),
                "accountType", String.valueOf(0)
        };

        ParamSerializer serialize = new ParamSerializer();
        String param = serialize.pairsToJson(paramArray);
        VmsApiClient.getMessageList(param, new Callback<OriginalMessageInfo>() {
            @Override
            public void success(OriginalMessageInfo originalMessageInfo, Response response) {
                handleResponse(originalMessageInfo, response);
            }

            @Override
            public void failure(RetrofitError error) {
                handleError(error);

                // A callback can arrive after onDestroyView has unbound the views, so the list is
                // null-checked first.
                if (lvMessageCenter != null) {
                    lvMessageCenter.onRefreshComplete();
                }
            }

            void handleResponse(OriginalMessageInfo orig, Response res) {
                // ButterKnife.unbind nulls the fields, so a late reply for a destroyed view is
                // dropped here.
                if (lvMessageCenter == null) {
                    return;
                }
                stopLoading();
                // The server's content field is AES-encrypted; the decrypted text is a JSON array
                // that Gson maps into MessageInfo objects.
                String originalMsgListStr = AesUtil.decrypt(orig.content, "YOUR_MESSAGE_KEY");
                Gson gson = new Gson();
                List<MessageInfo> msgList = gson.fromJson(originalMsgListStr, new TypeToken<List<MessageInfo>>() {
                }.getType());
                // Page 1 replaces the list (pull-down or first load), while any other page
                // appends. For example, 10 shown messages plus a page-1 reply of 8 leave 8.
                if (pageNum == 1 && messages.size() != 0) {
                    messages.clear();
                }
                messages.addAll(msgList);
                messageAdapter.notifyDataSetChanged();
                // The flag becomes true if any message has isRead == 0, and the mark-all-read
                // button is shown only then.
                boolean hasUnRead = false;
                if (messages.size() > 0) {
                    for (MessageInfo msgItem : messages) {
                        hasUnRead = msgItem.isRead == 0 || hasUnRead;
                    }
                }
                tvUpdateMsgRead.setVisibility(hasUnRead ? View.VISIBLE : View.GONE);

                lvMessageCenter.onRefreshComplete();
                // Example: pageNo is 2 with 10 messages shown. A page-2 reply of 0 items shows the
                // toast and still raises pageNo to 3. An empty list overall shows the empty state
                // instead and leaves pageNo unchanged.
                if (messages.size() == 0) {
                    showEmpty();
                } else {
                    if (messages.size() != 0 && msgList.size() == 0) {
                        ToastUtil.showToast(getActivity(), "已经没有更多的消息了...");
                    }
                    pageNo++;
                }
            }

            void handleError(RetrofitError error) {
                if (lvMessageCenter == null) {
                    return;
                }
                // Both the refresh indicator and the load state switch to the error display before
                // the error text is shown.
                finishRefresh();
                showLoadError();
                //返回错误信息
                showErrorMessage(error);
            }

        });
    }

    //结束下拉/上拉刷新状态
    final void finishRefresh() {
        lvMessageCenter.onRefreshComplete();
    }

    //结束刷新状态，加载状态
    final void stopLoading() {
        finishRefresh();
        hideLoading();
    }

    @Override
    protected void reloadData() {
        // pageNo is reset right after the request is sent; the reply later raises it to 2 if any
        // messages came back.
        super.reloadData();
        loadPage(1);
        pageNo = 1;
    }

    private void initView() {

        // The adapter and listeners are set up before the first loadPage, because the reply calls
        // messageAdapter.
        pageNo = pageStart;
        messageAdapter = new MessageAdapter(getActivity(), messages);
        lvMessageCenter.setAdapter(messageAdapter);
        lvMessageCenter.setOnItemClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (messages != null && messages.size() > 0) {
                    // The pull-to-refresh list counts its header as row 0, so the clicked row is
                    // shifted down by one to index messages.
                    MessageInfo message = messages.get(position - 1);
                    // An unread message must be marked read on the server before leaving. On
                    // success the activity gets result code 100. On failure only the error is
                    // shown and the screen stays open. A message already read leaves at once
                    // without a result code.
                    if (message.isRead == 0) {
                        final String param = MessageRequestBuilder.buildMsgQuery(message.id);
                        Callback<Object> callback = new Callback<Object>() {
                            @Override
                            public void success(Object o, Response response) {
                                getActivity().setResult(100);
                                //推送消息
                                EventBus.getDefault().post(new PushToMineEvent("message_center_back"));
                                getActivity().finish();
                            }


                            @Override
                            public void failure(RetrofitError error) {
                                showErrorMessage(error);
                            }
                        };
                        VmsApiClient.updateMsgRead(param, callback);
                    } else {
                        //推送消息
                        EventBus.getDefault().post(new PushToMineEvent("message_center_back"));
                        getActivity().finish();
                    }
                }
            }
        });
        // BOTH enables pull-down (reload page 1) and pull-up (next page) through the two callbacks
        // below.
        lvMessageCenter.setMode(PullToRefreshBase.Mode.BOTH);
        lvMessageCenter.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(1);
                pageNo = 1;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadPage(pageNo);
            }
        });

        // The loading view covers the list until the first reply calls stopLoading or handleError.
        showLoading();
        loadPage(1);

        tvUpdateMsgRead.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onViewClick(View view) {
                // This request takes the userId from secure preferences rather than
                // NetUserApp.userMsgInfo, and it carries no message id, so it marks all of the
                // user's messages read.
                String[] paramArray = {
                        "userId", SharedPreferenceUtil.getSecureString(getActivity(), "userId"),
                        "accountType", String.valueOf(0)
                };
                ParamSerializer serialize = new ParamSerializer();
                String param = serialize.pairsToJson(paramArray);
                VmsApiClient.updateMsgRead(param, new Callback<Object>() {
                    @Override
                    public void success(Object o, Response response) {
                        // The local copies are set to read only after the server confirms, and
                        // then the adapter and button are updated to match.
                        if (messages != null && messages.size() > 0) {
                            for (MessageInfo message : messages) {
                                message.isRead = 1;
                            }
                            messageAdapter.notifyDataSetChanged();
                            tvUpdateMsgRead.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        showErrorMessage(error);
                    }
                });
            }
        });


    }

    @OnClick({R.id.iv_top_bar_left})
    @Override
    public void finishThis() {
        super.finishThis();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_message_center, container, false);

        // Binding must come before initView, which uses the bound list and button.
        ButterKnife.bind(this, view);
        initView();
        // The loading frame is registered as the load-state view after initView has already called
        // showLoading.
        setLoadStateView(flMessageCenterLoading);
        EventBus.getDefault().register(this);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.pridelix.broadband.push.received");
        // The receiver is registered on each view creation and removed in onDestroyView, so the
        // two calls stay paired with the view's lifetime.
        getActivity().registerReceiver(pushReceiver, filter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, which the request callbacks check before touching the
        // UI.
        ButterKnife.unbind(this);
        getActivity().unregisterReceiver(pushReceiver);
    }

    /**
     * Gives the fragment an event method so that EventBus.register finds a subscriber method on
     * this class; the event itself is ignored.
     */
    public void onEventMainThread(PushToMineEvent event) {
    }

    private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // When a push broadcast arrives, the list is put into its refreshing state and the
            // mark-all-read button is shown without checking message state.
            lvMessageCenter.setRefreshing(true);
            tvUpdateMsgRead.setVisibility(View.VISIBLE);
        }
    };
}
