/*
 * Customer-service chat screen. Messages live in MessageRepository's messages holder: the adapter
 * wraps its value list directly, and its observable triggers list refreshes on the main thread.
 * setupViews needs the bound views, so it runs after ButterKnife.bind; it subscribes to the
 * repository, builds the adapter, wires the send button and the input watcher, then loads cached
 * or server messages and starts polling. The load, poll and send subscriptions go into
 * destroySubscriptions. messagesSubscription and the bound views are released in onDestroyView,
 * after the messages are saved.
 */
package com.pridelix.broadband.fragment.userservice;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pridelix.broadband.R;
import com.pridelix.broadband.adapter.CommunicateAdapter;
import com.pridelix.broadband.api.MessageRepository;
import com.pridelix.broadband.fragment.MyBaseFragment;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.pridelix.broadband.util.SimpleSubscriber;
import com.pridelix.broadband.util.ToastUtil;

import java.util.ArrayList;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 客服聊天界面
 */
public class CommunicateFragment extends MyBaseFragment {
    @Bind(R.id.lv_communicate_content)
    ListView lvCommunicateContent;
    @Bind(R.id.et_communicate_send_content)
    EditText etCommunicateSendContent;
    @Bind(R.id.tv_communicate_send)
    TextView tvCommunicateSend;

    MessageRepository messageStore = new MessageRepository();  // 消息Repository
    CommunicateAdapter messageAdapter;  // 聊天信息的Adapter
    private Subscription messagesSubscription;  // messages 的监听，随 view 释放

    /**
     * Reads the input text at click time and sends it through sendMessage's validation.
     */
    private void onSendClick(View view) {
        sendMessage(etCommunicateSendContent.getText().toString());
    }

    // 供发送按钮的回调类调用
    static void dispatchSendClick(CommunicateFragment fragment, View view) {
        fragment.onSendClick(view);
    }

    // 供消息列表的回调类调用
    static void dispatchMessagesChanged(CommunicateFragment fragment, ArrayList list) {
        fragment.refreshMessages(list);
    }

    /**
     * 消息变化后刷新列表
     */
    private void refreshMessages(ArrayList list) {
        // The adapter was built over messageStore.messages.getValue(), so notifying it is enough to
        // show the new contents.
        messageAdapter.notifyDataSetChanged();  // 刷新消息列表
        lvCommunicateContent.setSelection(messageAdapter.getCount() - 1); // 滚动到最后一条
    }

    /**
     * A package-visible entry to the same validation and send path the send button uses.
     */
    final void postMessage(String msg) {
        sendMessage(msg);
    }

    /**
     * 客服聊天界面的事件初始化 和 数据初始化
     */
    private void setupViews() {
        //监听 messages 并用adapter绑定数据
        messagesSubscription = messageStore.messages.observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommunicateListAction.create(this));
        //初始化 adapter，并 list绑定
        messageAdapter = new CommunicateAdapter(getActivity(), messageStore.messages.getValue());
        // 监听 adapter 发出的事件
        messageAdapter.onDelete.observable.subscribe(CommunicateTextAction.create(this));
        //listview 绑Adapter
        lvCommunicateContent.setAdapter(messageAdapter);
        // 点击消息就收起输入法
        lvCommunicateContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The send button's window token identifies the window whose soft keyboard is
                // hidden.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tvCommunicateSend.getWindowToken(), 0);
            }
        });
        // Starts disabled because the input is empty when the view is created; afterTextChanged
        // keeps it in step after that.
        tvCommunicateSend.setEnabled(false);  // 发送按钮不可点击
        tvCommunicateSend.setBackgroundResource(R.drawable.common_all_gray);  //发送按钮缺省背景 灰色
        tvCommunicateSend.setOnClickListener(CommunicateClickListener.create(this));  //发送点击事件
        // 发送输入框编辑框状态改变监听
        etCommunicateSendContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Only emptiness is tested here, so whitespace-only text enables the button;
            // sendMessage then rejects it with a toast.
            @Override
            public void afterTextChanged(Editable s) {
                // 发送内容为空的时候，发送按钮背景为灰色，不可点击，否则相反。
                if (TextUtils.isEmpty(etCommunicateSendContent.getText().toString())) {
                    tvCommunicateSend.setEnabled(false);
                    tvCommunicateSend.setBackgroundResource(R.drawable.common_all_gray);
                } else {
                    tvCommunicateSend.setEnabled(true);
                    tvCommunicateSend.setBackgroundResource(R.drawable.common_btn_send);
                }
            }
        });

        // Loading starts only after the list subscription and adapter exist, so the first emitted
        // messages reach a ready list.
        loadServiceData();
    }

    /**
     * 加载客服聊天的数据
     */
    private void loadServiceData() {
        //从 sharedPreference中取数据
        String save = SharedPreferenceUtil.getSecureString(getActivity(), "SERVICE_DATA");
        // An empty cached string means nothing is saved, so messages are fetched; otherwise the
        // cache is loaded. Polling starts in both cases.
        if (save.equals("")) {  //没有缓存就调loadMessages方法加载
            destroySubscriptions.add(messageStore.loadMessages(getActivity()).subscribe(new SimpleSubscriber()));
        } else { //有缓存就加载缓存
            destroySubscriptions.add(messageStore.loadCachedMessages(getActivity()).subscribe(new SimpleSubscriber()));
        }
        destroySubscriptions.add(messageStore.pollMessagesPeriodically(getActivity()).subscribe(new SimpleSubscriber()));
    }

    /**
     * 发送消息
     *
     * @param content 待发送的消息内容
     */
    public void sendMessage(String content) {
        // "(\\s)*" matches a string made only of whitespace, such as three spaces, so content with
        // no visible characters is rejected.
        if (TextUtils.isEmpty(content) || content.matches("(\\s)*")) {
            ToastUtil.showToast(getActivity(), "发送的信息不能为空");
            return;
        }
        //清空发送界面
        etCommunicateSendContent.setText("");
        // 接口返回后刷新聊天界面, 回到当前最后一条messase上
        final int count = messageAdapter.getCount();
        // The request needs the activity as its context, so a detached fragment sends nothing.
        if (null != getActivity())
            destroySubscriptions.add(messageStore.sendMessage(getActivity(), content)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SimpleSubscriber() {
                        // onNext delegates here. count is the adapter size read before sending, so
                        // the entry at that index is the one whose state is updated.
                        public void onSendSuccess(String s) {
                            super.onNext(s);
                            // viewType 2 marks the message as sent, and onError sets 1 instead.
                            messageStore.messages.getValue().get(count).viewType = 2;
                            messageAdapter.notifyDataSetChanged();
                            lvCommunicateContent.setSelection(messageAdapter.getCount() - 1);
                        }


                        @Override
                        public void onError(Throwable e) {
                            // The failure path mirrors success, refreshing and scrolling to the
                            // last item after marking the entry.
                            super.onError(e);
                            messageStore.messages.getValue().get(count).viewType = 1;
                            messageAdapter.notifyDataSetChanged();
                            lvCommunicateContent.setSelection(messageAdapter.getCount() - 1);
                        }

                        @Override
                        public void onNext(Object o) {
                            // The String cast fails if the send observable emits another type.
                            onSendSuccess((String) o);
                        }

                    }));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_communicate, container, false);
        // Binding must come before setupViews, which uses the injected views.
        ButterKnife.bind(this, view);   //绑定view
        setupViews();  // 客服聊天界面的事件初始化 和 数据初始化
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Messages are saved first. The list subscription is then dropped so no refresh reaches
        // views that unbind is about to null.
        messageStore.saveMessages();
        if (messagesSubscription != null) {
            messagesSubscription.unsubscribe();
            messagesSubscription = null;
        }
        ButterKnife.unbind(this);  // unbind注入的view
    }
}
