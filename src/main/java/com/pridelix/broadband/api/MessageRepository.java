/*
 * Keeps a customer-service chat as one shared list in messages and fills it from the server, a
 * local cache and a three-second poll; it also sends the user's own text. Methods add to that same
 * list in place and then set it back on messages so observers are told. The add-only helpers leave
 * that notice to the completion or error step of their chain. A greeting with welcomeText is
 * appended after each load, and saveMessages strips entries with that text before writing to
 * secure preferences.
 */
package com.pridelix.broadband.api;

import android.content.Context;

import com.pridelix.broadband.NetUserApp;
import com.pridelix.broadband.module.entities.CommunicateDataInfo;
import com.pridelix.broadband.module.net.VmsApiClient;
import com.pridelix.broadband.util.ObservableValue;
import com.pridelix.broadband.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class MessageRepository extends BaseRepository {

    /**
     * Serves both as the greeting content and as the marker saveMessages uses to drop greetings
     * before saving.
     */
    private final String welcomeText = "您好！我是示例客服！很高兴为您服务！";

    /**
     * Starts as an empty list, so entries can be added before any load; the shown methods never
     * replace this list, they re-set it to notify.
     */
    public ObservableValue<ArrayList<CommunicateDataInfo>> messages = new ObservableValue<>(new ArrayList());

    /**
     * Each batch of problem replies is tagged by addProblemMessages; whether the stream completes
     * or fails, a greeting is appended and the list is published.
     */
    public Observable<ArrayList<CommunicateDataInfo>> loadMessages(Context context) {
        return VmsApiClient.getProblemReply(context)
                .doOnNext(new Action1() {
                        @Override
                        public void call(Object replies) {
                                addProblemMessages((ArrayList<CommunicateDataInfo>) replies);
                        }
                    }).doOnCompleted(new Action0() {
                @Override
                public void call() {
                        showWelcomeOnComplete();
                }
            }).doOnError(new Action1<Throwable>() {
                @Override
                public void call(Throwable e) {
                        handleLoadError(e);
                }
            });
    }

    /**
     * Adds the user's text to the list before uploading, so it shows whatever the upload result;
     * the returned Observable is the upload itself.
     */
    public Observable<String> sendMessage(final Context context, String content) {
        CommunicateDataInfo data = new CommunicateDataInfo();
        data.content = content;
        data.viewType = 0;

        // Offset-adjusted time in whole seconds, scaled to milliseconds as text: with offset 5 and
        // a clock of 1000500 ms, 1000 + 5 = 1005 gives "1005000".
        data.replyTime = (VmsApiClient.userTimeOffset  + System.currentTimeMillis() / 1000) * 1000 + "";
        data.isMine = true;
        messages.getValue().add(data);
        messages.setValue(messages.getValue());
        return VmsApiClient.uploadProblem(context, content);
    }

    /**
     * Adds without notifying; each caller in this class publishes the list right after.
     */
    public void addWelcomeMessage() {
        CommunicateDataInfo data = new CommunicateDataInfo();
        data.content = welcomeText;
        data.viewType = 2;

        data.replyTime = (VmsApiClient.userTimeOffset  + System.currentTimeMillis() / 1000) * 1000 + "";
        data.isMine = false;
        messages.getValue().add(data);
    }

    /**
     * Filters the live list itself, so greetings also leave messages before the JSON is stored
     * under SERVICE_DATA.
     */
    public void saveMessages() {
        ArrayList<CommunicateDataInfo> infos = messages.getValue();
        // Remove welcome data
        for (int index = 0; index < infos.size(); index++) {
            CommunicateDataInfo info = infos.get(index);
            if (info.content.equals(welcomeText)) {
                infos.remove(index);
                // Steps back so the element shifted into this slot is checked too: for [W, W, X],
                // both greetings go and X stays.
                index--;
            }
        }
        SharedPreferenceUtil.putSecureString(NetUserApp.getInstance(), "SERVICE_DATA", new Gson().toJson(infos));
    }

    /**
     * Appends the list saved under SERVICE_DATA first, so the server replies from fetchMessages
     * follow the cached ones.
     */
    public Observable<ArrayList<CommunicateDataInfo>> loadCachedMessages(Context context) {
        messages.getValue().addAll((ArrayList) new Gson().fromJson(SharedPreferenceUtil.getSecureString(context, "SERVICE_DATA"), new TypeToken<ArrayList<CommunicateDataInfo>>() {
        }.getType()));
        return fetchMessages(context);
    }

    /**
     * One-shot fetch. The value from just is not used by fetchMessagesSilently. The replyList is
     * decoded, empty batches are dropped and the rest are added as others' messages. Completion
     * and error both append a greeting and publish.
     */
    public Observable<ArrayList<CommunicateDataInfo>> fetchMessages(final Context context) {
        return Observable.just((String) "")
                .flatMap(new Func1<String, Observable<String>>() {
                    @Override
                    public Observable<String> call(String ownerId) {
                        return fetchMessagesSilently(context, ownerId);
                    }
                })
                .map(new Func1<String, ArrayList<CommunicateDataInfo>>() {
                    @Override
                    public ArrayList<CommunicateDataInfo> call(String response) {
                        return parseReplyListBackup(response);
                    }
                })
                .filter(new Func1<ArrayList<CommunicateDataInfo>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<CommunicateDataInfo> communicateDataInfos) {
                        return hasMessages(communicateDataInfos);
                    }
                })
                .doOnNext(new Action1<ArrayList<CommunicateDataInfo>>() {
                    @Override
                    public void call(ArrayList<CommunicateDataInfo> communicateDataInfos) {
                        addHistoryMessages(communicateDataInfos);
                    }
                })
                .doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        resetToWelcome();
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        handleSendError(e);
                    }
                });
    }

    private final int retryCount = 3;

    /**
     * Every three seconds it requests replies and appends any non-empty batch, publishing each
     * time. An interval keeps emitting until unsubscribed, so polling stops only when the caller
     * unsubscribes.
     */
    public Observable<ArrayList<CommunicateDataInfo>> pollMessagesPeriodically(final Context context) {
        return Observable.interval(3, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<String>>() {
					@Override
					public Observable<String> call(Long tick) {
							return pollNewMessages(context, tick);
					}
				}).map(new Func1<String, ArrayList<CommunicateDataInfo>>() {
			@Override
			public ArrayList<CommunicateDataInfo> call(String response) {
					return parseReplyList(response);
			}
		}).filter(new Func1<ArrayList<CommunicateDataInfo>, Boolean>() {
			@Override
			public Boolean call(ArrayList<CommunicateDataInfo> communicateDataInfos) {
					return isNotEmpty(communicateDataInfos);
			}
		}).doOnNext(new Action1<ArrayList<CommunicateDataInfo>>() {
			@Override
			public void call(ArrayList<CommunicateDataInfo> communicateDataInfos) {
					appendMessages(communicateDataInfos);
			}
		});
    }

    /**
     * The tick is ignored; every tick makes the same getReply request.
     */
    static Observable pollNewMessages(Context context, Long tick) {
        return VmsApiClient.getReply(context);
    }

    static Observable fetchMessagesSilently(Context context, String ownerId) {
        return VmsApiClient.getReply(context);
    }

    /**
     * Takes the replyList field as text and has Gson decode it into messages. A JSONException is
     * printed and not rethrown, and replyList keeps its initial value.
     */
    private ArrayList parseReplyList(String response) {
        String replyList = "";
				try {
						JSONObject object = new JSONObject(response);
						replyList = object.getString("replyList");
				} catch (JSONException e) {
						e.printStackTrace();
				}
				return new Gson().fromJson(replyList, new TypeToken<ArrayList<CommunicateDataInfo>>() {
						}.getType());
    }

    /**
     * Used as a filter so that an empty reply adds no entries.
     */
    static Boolean hasMessages(ArrayList result) {
        return result.size() != 0;
    }

    private static Boolean isNotEmpty(ArrayList infos) {
        return infos.size() != 0;
    }

    /**
     * Marks every fetched entry as not the user's own; publishing is left to the completion step.
     */
    final void addHistoryMessages(ArrayList result) {
        // First update as others'
        Iterator<CommunicateDataInfo> iterator = result.iterator();
        while (iterator.hasNext()) {
            CommunicateDataInfo subscriber = iterator.next();
            subscriber.isMine = false;
        }
        messages.getValue().addAll(result);
    }

    /**
     * Entries typed "PROBLEM" count as the user's own, with viewType 2; all others count as
     * replies from the other side.
     */
    final void addProblemMessages(ArrayList replies) {
        Iterator<CommunicateDataInfo> iterator = replies.iterator();
        while (iterator.hasNext()) {
            CommunicateDataInfo subscriber = iterator.next();
            if (subscriber.type.equals("PROBLEM")) {
                subscriber.isMine = true;
                subscriber.viewType = 2;
            } else {
                subscriber.isMine = false;
            }
        }
        messages.getValue().addAll(replies);
    }

    final void showWelcomeOnComplete() {
        addWelcomeMessage();
        messages.setValue(messages.getValue());
    }

    final void resetToWelcome() {
        addWelcomeMessage();
        messages.setValue(messages.getValue());
    }

    /**
     * Completion and error end alike, so the greeting and the refreshed list appear even when
     * loading fails.
     */
    void handleLoadError(Throwable th) {
        addWelcomeMessage();
        messages.setValue(messages.getValue());
    }

    /**
     * Publishes at once, because the polling stream never reaches a completion step that would do
     * it.
     */
    private void appendMessages(ArrayList incomingMessages) {
        Iterator<CommunicateDataInfo> iterator = incomingMessages.iterator();
        while (iterator.hasNext()) {
            CommunicateDataInfo next = iterator.next();
            next.isMine = false;
        }
        messages.getValue().addAll(incomingMessages);
        messages.setValue(messages.getValue());
    }

    void handleSendError(Throwable e) {
        addWelcomeMessage();
        messages.setValue(messages.getValue());
    }

    /**
     * Same steps as parseReplyList; this copy serves fetchMessages.
     */
    private ArrayList parseReplyListBackup(String response) {
				String replyList = "";
				try {
						JSONObject object = new JSONObject(response);
						replyList = object.getString("replyList");
				} catch (JSONException e) {
						e.printStackTrace();
				}
				return new Gson().fromJson(replyList, new TypeToken<ArrayList<CommunicateDataInfo>>() {
						}.getType());
    }
}
