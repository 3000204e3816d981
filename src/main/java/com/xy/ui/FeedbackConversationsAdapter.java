/*
 * Backs the list of feedback threads shown by the owning DuoquFeedbackConversations screen, which
 * fills it through putFanKuiModleList. getView renders each FanKuiModle from its first SmsModle
 * and, when isHasNew is set, adds a reply preview. A tap routes by that first message: type 0 with
 * status -1 reopens FeedbackActivity with the body and drops the thread from
 * FeedbackServer.fankuiMap, and any other message opens DuoquFeedbackConversation for the thread
 * id. A long press offers view or delete, and delete updates both the shared map on disk and this
 * adapter's list.
 */
package com.xy.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.xy.model.FanKuiModle;
import com.xy.model.SmsModle;
import com.xy.server.FeedbackServer;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import com.xy.util.PersistUtil;
import com.xy.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class FeedbackConversationsAdapter extends BaseAdapter {
	/**
	 * Rows shown by the adapter, whose positions double as item ids; putFanKuiModleList replaces
	 * the contents wholesale, while the delete option removes single entries.
	 */
	private List<FanKuiModle> list = new ArrayList<FanKuiModle>();
	/**
	 * Dialog items whose index arrives as `which` in onLongClickDialog, so their order must match
	 * case 0 (open the thread) and case 1 (delete it).
	 */
	private String[] options = { "查看反馈", "删除反馈" };
	DuoquFeedbackConversations context;

	public FeedbackConversationsAdapter(DuoquFeedbackConversations context) {
		this.context = context;
	}

	/**
	 * Clears first, so a null or empty argument leaves the adapter empty; the elements are copied
	 * into this adapter's own list, and the caller still has to call notifyDataSetChanged for the
	 * ListView to redraw.
	 */
	public synchronized void putFanKuiModleList(List<FanKuiModle> mlist) {
		list.clear();
		if (mlist != null && !mlist.isEmpty()) {
			list.addAll(mlist);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public FanKuiModle getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift when a row above is deleted.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = new Holder();
		// A recycled row already carries its Holder as the tag, so the findViewById lookups run
		// only when a row is first inflated.
		if (convertView == null) {
			// The layout and ids are looked up by name through SkinResourceManager instead of
			// generated R constants.
			convertView = SkinResourceManager.createViewFromResource(context,
					"duoqu_fb_list_item", parent, false);
			holder.body = (TextView) convertView
					.findViewById(SkinResourceManager.getIdentifier(context,
							"duoqu_fb_feedbackpreview", "id"));
			holder.date = (TextView) convertView
					.findViewById(SkinResourceManager.getIdentifier(context,
							"duoqu_fb_state_or_date", "id"));
			holder.replay = (TextView) convertView
					.findViewById(SkinResourceManager.getIdentifier(context,
							"duoqu_fb_dev_reply", "id"));
			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}
		final FanKuiModle modle = getItem(position);

		// Each thread needs at least one message, because get(0) throws on an empty list; the
		// first message drives both the body text and the status line.
		SmsModle smsModle = modle.getSms().get(0);
		holder.body.setText(smsModle.getBody());
		// Only type 0 messages get a status-dependent line: status 0 and -1 show fixed texts, and
		// any other status falls through to the formatted date, as does every other type.
		if (smsModle.getType() == 0) {
			if (smsModle.getStatus() == 0) {
				holder.date.setText("发送中...");
			} else if (smsModle.getStatus() == -1) {
				holder.date.setText("发送失败，点击重发");
			} else {
				holder.date.setText(Constant.formatTime(smsModle.getDate()));
			}
		} else {
			holder.date.setText(Constant.formatTime(smsModle.getDate()));
		}
		// With new replies, a thread of two or more messages previews its last message body; a
		// one-message thread has no separate reply to show, so a generic notice is used.
		if (modle.isHasNew()) {
			List<SmsModle> smsList = modle.getSms();
			holder.replay.setVisibility(View.VISIBLE);
			if (smsList.size() >= 2) {
				holder.replay.setText(modle
						.getSms().get(smsList.size() - 1).getBody());
			} else {
				holder.replay.setText("你有新的回复");
			}
		} else {
			holder.replay.setVisibility(View.GONE);
		}
		// Listeners are set again on every bind because a recycled view may now show a different
		// thread; each closure captures this call's modle and position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SmsModle smsModle = modle.getSms().get(0);
				if (smsModle.getType() == 0) {
					if (smsModle.getStatus() == -1) {
						Intent intent = new Intent();
						intent.setClass(context, FeedbackActivity.class);
						intent.putExtra("feedBackText", smsModle.getBody());
						intent.putExtra("remarkText", "");
						context.startActivity(intent);

						// After handing the body to FeedbackActivity, the thread is removed from
						// the shared map and the map persisted; this adapter's own list is not
						// touched here, so the row stays until the list is reloaded.
						FeedbackServer.fankuiMap.remove(modle.getThreadId());
						PersistUtil.saveToDisk(FeedbackServer.fankuiMap,context);

					} else {
						Intent intent = new Intent();
						intent.setClass(context,
								DuoquFeedbackConversation.class);
						intent.putExtra("threadId", modle.getThreadId());
						context.startActivity(intent);
					}
				} else {
					Intent intent = new Intent();
					intent.setClass(context, DuoquFeedbackConversation.class);
					intent.putExtra("threadId", modle.getThreadId());
					context.startActivity(intent);
				}
			}
		});

		convertView
				.setOnLongClickListener(new android.view.View.OnLongClickListener() {
					public boolean onLongClick(View v) {
						onLongClickDialog(position);
						// Returning true consumes the long press, so the click listener does
						// not fire after it.
						return true;
					}
				});
		return convertView;
	}

	private void onLongClickDialog(final int position) {
		// The null check covers only a null element; a position outside the list throws from
		// list.get.
		final FanKuiModle smsSession = getItem(position);
		if (smsSession == null) {
			return;
		}
		new AlertDialog.Builder(context).setTitle("会话选项")
				.setItems(options, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent intent = new Intent();
							intent.setClass(context,
									DuoquFeedbackConversation.class);
							intent.putExtra("threadId", smsSession.getThreadId());
							context.startActivity(intent);
							break;
						case 1:
							// Deletion removes the thread from the shared map, hands the map to
							// saveToDisk, then drops the row by position and refreshes the
							// ListView.
							FeedbackServer.fankuiMap
									.remove(smsSession.getThreadId());
							PersistUtil.saveToDisk(FeedbackServer.fankuiMap,context);
							list.remove(position);
							notifyDataSetChanged();
							break;
						default:
							break;
						}
					}
				}).show();
	}

	/**
	 * View holder kept as the row's tag so rebinding reuses the three text views.
	 */
	class Holder {
		TextView body, date, replay;
	}
}
