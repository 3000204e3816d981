/*
 * Shows a list of private contacts as rows of two tiles each: row p shows entries 2p and 2p+1 of
 * the list given to putData. The row count comes from the constructor and a delete can lower it,
 * so it is not derived from the list size. getView inflates a skin layout for each new view and
 * caches its widgets in a ViewHolder. Each bind clears every image, text and listener before
 * setData fills the tiles again. Tile taps add a contact, edit one or open its detail screen, and
 * delete taps confirm through a dialog; these paths call back into the owning SuperSecretView and
 * refresh the adapter.
 */
package cn.com.xy.duoqu.ui.huaweiprivate.privatecontact;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.xy.duoqu.XyCallBack;
import cn.com.xy.duoqu.db.hw.privates.PrivateContact;
import cn.com.xy.duoqu.hwserver.HuaWeiNetServerImpl;
import cn.com.xy.duoqu.hwserver.IHuaWeiServer;
import cn.com.xy.duoqu.hwserver.HwServiceUtil;
import cn.com.xy.duoqu.log.LogManager;
import cn.com.xy.duoqu.skin.SkinResourceManager;
import cn.com.xy.duoqu.ui.DialogUtils;
import cn.com.xy.duoqu.ui.dialog.HuaweiDialogFactory;
import cn.com.xy.duoqu.ui.huaweiprivate.HuaweiPrivateDetailActivity;
import cn.com.xy.duoqu.util.StringUtils;
import cn.com.xy.duoqu.util.UmengEventUtil;

import java.util.List;

public class SuperSecretListAdapter extends BaseAdapter{
	
	SuperSecretView context;
	/**
	 * Rows reported by getCount. Only the delete callback changes it, and there it never drops
	 * below context.count.
	 */
	int count=0;
	List<PrivateContact> privateContactInfos = null;
	
	public SuperSecretListAdapter(SuperSecretView context,int count) {
		this.context=context;
		this.count=count;
	}
	
	/**
	 * Must be called before the list is first drawn, because setData reads the list size without a
	 * null check.
	 */
	public synchronized void putData(List<PrivateContact> privateContactInfos){
		this.privateContactInfos=privateContactInfos;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Skin lookups by name run only when a view is first inflated; recycled views reuse the
		// holder stored in the tag.
		if(convertView==null){
			viewHolder=new ViewHolder();
			convertView=SkinResourceManager.createViewFromResource(context.ctx, "huawei_super_secret_list_child", parent, false);
			viewHolder.img_bg_super_secret1=(ImageView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_bg_super_secret1", "id"));
			viewHolder.text_super_secret_name1=(TextView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "text_super_secret_name1", "id"));
			viewHolder.text_super_secret_phonenumber1=(TextView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "text_super_secret_phonenumber1", "id"));
			viewHolder.img_super_secret_delete1=(ImageView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_super_secret_delete1", "id"));
			viewHolder.img_bg_super_new1 = (ImageView) convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_bg_super_new1", "id"));
			
			viewHolder.img_bg_super_secret2=(ImageView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_bg_super_secret2", "id"));
			viewHolder.text_super_secret_name2=(TextView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "text_super_secret_name2", "id"));
			viewHolder.text_super_secret_phonenumber2=(TextView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "text_super_secret_phonenumber2", "id"));
			viewHolder.img_super_secret_delete2=(ImageView)convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_super_secret_delete2", "id"));
			viewHolder.img_bg_super_new2 = (ImageView) convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "img_bg_super_new2", "id"));
			viewHolder.bg_super_list_child=(ImageView) convertView.findViewById(SkinResourceManager.getIdentifier(context.ctx, "bg_super_list_child", "id"));
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder=(ViewHolder)convertView.getTag();
		}
		// A recycled view still holds the previous row's drawables and listeners. Without this
		// reset, a row with only one entry would show a stale second tile that still reacts to
		// taps.
		viewHolder.clearData();
		viewHolder.setData(position);
		return convertView;
	}
	
	class ViewHolder {
		ImageView img_bg_super_secret1;
		TextView text_super_secret_name1;
		TextView text_super_secret_phonenumber1;
		ImageView img_super_secret_delete1;
		ImageView img_bg_super_new1;
		ImageView img_bg_super_secret2;
		TextView text_super_secret_name2;
		TextView text_super_secret_phonenumber2;
		ImageView img_super_secret_delete2;
		ImageView img_bg_super_new2;
		ImageView bg_super_list_child;
		
		void clearData(){
			img_bg_super_secret1.setImageDrawable(null);
			img_bg_super_secret1.setOnClickListener(null);
			text_super_secret_name1.setText("");
			text_super_secret_phonenumber1.setText("");
			img_super_secret_delete1.setImageDrawable(null);
			img_super_secret_delete1.setOnClickListener(null);
			img_bg_super_new1.setImageDrawable(null);
			
			img_bg_super_secret2.setImageDrawable(null);
			img_bg_super_secret2.setOnClickListener(null);
			text_super_secret_name2.setText("");
			text_super_secret_phonenumber2.setText("");
			img_super_secret_delete2.setImageDrawable(null);
			img_super_secret_delete2.setOnClickListener(null);
			img_bg_super_new2.setImageDrawable(null);
			
			bg_super_list_child.setImageDrawable(null);
		}
		
		/**
		 * 获取item类型
		 */
		public int getType(PrivateContact privateContactInfo) {
			// A null contact gives -1, which matches neither branch in the click handler, so such
			// a tile does nothing.
			int type=-1;
			if(privateContactInfo!=null){
				if(privateContactInfo.getChoise()==-2){
					type=1;//添加选项框
				}else {
					type=2;//联系人选项框
				}
			}
			return type;
		}
		
		void setData(int position){
			// Example: row 2 maps to entries 4 and 5. With size 5 only the first slot is filled,
			// and the second keeps the blank state from clearData.
			int index1=position*2;
			int index2=position*2+1;
			int size = privateContactInfos.size();
			
			if(index1 < size){
				final PrivateContact privateContactInfo = privateContactInfos.get(index1);
				
				setData2(privateContactInfo, img_bg_super_secret1, text_super_secret_name1, text_super_secret_phonenumber1, img_super_secret_delete1, img_bg_super_new1);
				
				int type = getType(privateContactInfo);
				addOrEditListener(size, this.img_bg_super_secret1, type, privateContactInfo);
				deleteListener(privateContactInfo, index1, size, img_super_secret_delete1);
			}
			if(index2 < size){
				final PrivateContact privateContactInfo = privateContactInfos.get(index2);
				
				setData2(privateContactInfo, img_bg_super_secret2, text_super_secret_name2, text_super_secret_phonenumber2, img_super_secret_delete2, img_bg_super_new2);
				
				final int type = getType(privateContactInfo);
				addOrEditListener(size, this.img_bg_super_secret2, type, privateContactInfo);
				
				deleteListener(privateContactInfo, index2, size, img_super_secret_delete2);
			}
			// Row 0 gets its own background drawable; every other row shares one.
			if(position == 0){
				this.bg_super_list_child.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_super_secret_first_bg"));
			}else{
				this.bg_super_list_child.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_img_super_list_child"));
			}

		}
		
		void setData2(final PrivateContact privateContactInfo,
				ImageView img_bg_super_secret,
				TextView text_super_secret_name,
				TextView text_super_secret_phonenumber,
				ImageView img_super_secret_delete,
				ImageView img_bg_super_new){
			if(privateContactInfo!=null){
				String contactName=privateContactInfo.getContactName();
				if(!StringUtils.isNull(contactName)){
					text_super_secret_name.setText(contactName);
				}
				String phoneNumber=privateContactInfo.getUiCallParty();
				if(!StringUtils.isNull(phoneNumber)){
					text_super_secret_phonenumber.setText(phoneNumber);
				}
				// The choise value picks the tile image: -1 uses the sms drawables, -2 uses the
				// add drawable, and any other value uses the people drawables. The edit variants
				// are used while context.isEditting is set.
				long server_id=privateContactInfo.getChoise();
				if(server_id==-1){
					if(context.isEditting){
						img_bg_super_secret.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_sms_edit"));
					}else{
						img_bg_super_secret.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_sms"));
					}
				}else if(server_id==-2){
					img_bg_super_secret.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_add"));
				}else{
					if(context.isEditting){
						img_bg_super_secret.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_people_edit"));
					}else{
						img_bg_super_secret.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_people"));
					}
				}
				// The add tile never gets a delete icon. The delete listener ignores taps on an
				// image with no drawable, so delete taps do nothing on the add tile or outside
				// edit mode.
				if(server_id!=-2){
					if(context.isEditting){
						img_super_secret_delete.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_bg_super_secret_delete"));
					}else{
						img_super_secret_delete.setImageDrawable(null);
					}
				}
				
				boolean has_new = false;
				// The new-message mark appears when the call party, passed through
				// getHuaweiPhoneNumberNo86, is in context.unReadList. Opening the detail screen
				// removes the same form, so both must use this helper.
				String str = StringUtils.getHuaweiPhoneNumberNo86(privateContactInfo.getCallParty());
				if(context.unReadList.indexOf(str) != -1){
					has_new = true;
				}
				
				if(has_new){
					img_bg_super_new.setImageDrawable(SkinResourceManager.getDrawable(context.ctx, "huawei_private_contact_new_message"));
				}else{
					img_bg_super_new.setImageDrawable(null);
				}
			}
		}
		
		void deleteListener(final PrivateContact privateContactInfo ,final int pos,final int size,final ImageView imageView){
			imageView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// A null drawable means the delete icon is hidden, so the tap is ignored.
					if(imageView.getDrawable()!=null&&pos<size){
						// Runs only when the confirm dialog reports a choice; size and pos are the
						// values captured when the row was bound.
						XyCallBack xyCallBack=new XyCallBack() {
							
							@Override
							public void execute(Object... obj) {
								context.deletPrivateContact(privateContactInfo);
								// Example: with 5 entries in 3 rows, removing one leaves 4, which
								// fill only 2 rows, so count drops by one. With an even size the
								// last row stays full and count is kept.
								if(size%2!=0&&count>context.count){
									count--;
								}
								// Removes the contact itself: an answer that came at once has
								// already taken it out, and the index would hit the next entry.
								privateContactInfos.remove(privateContactInfo);
								notifyDataSetChanged();
							}
						};
						// Offline mode stops the delete before any dialog is shown.
						if (HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel) {
							HuaweiDialogFactory.getErrorInfo(context.ctx, "离线模式，不能删除私密联系人");
							return;
						}
						// The actual deletion happens in the callback above, only after the user
						// confirms.
						DialogUtils.deletePrivateContact(xyCallBack, context.ctx);
					}
				}
			});
		}
		
		void addOrEditListener(final int size,final ImageView imageView,final int type,final PrivateContact privateContact){
			View.OnClickListener clickListener=new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// An empty slot has no tile drawable, so taps on it are ignored.
					if(imageView.getDrawable()!=null){
						XyCallBack xyCallBack=new XyCallBack() {
							
							@Override
							public void execute(Object... obj) {
								//取消和确定点击处理事件
								if(obj.length==1){
									Integer info=(Integer)obj[0];
									if(info==3){
										DialogUtils.editPrivateContactDialog(context.ctx, this, null, null);
									}
								}else if(obj.length==2){
									String name = (String)obj[0];
									String phoneNumber = (String)obj[1];
									// Type 1 is the add tile: a new contact is built from the
									// dialog input.
									if(type==1){
										final PrivateContact privateContactInfo=new PrivateContact();
										privateContactInfo.setContactName(name);
										if(phoneNumber != null){
											phoneNumber = phoneNumber.trim();
											// Example: input "12345" with no prefix, as judged by
											// huaweiIsWith86, becomes call party "+8612345", while
											// the UI number stays "12345".
											if(!StringUtils.huaweiIsWith86(phoneNumber)){
												privateContactInfo.setCallParty("+86"+phoneNumber);
												LogManager.i("result", "phoneNumber = " + phoneNumber);
											}else{
												privateContactInfo.setCallParty(phoneNumber);
											}
										}
										privateContactInfo.setUiCallParty(phoneNumber);
										privateContactInfo.setChoise(1);
										privateContactInfo.setAccountNumber(HwServiceUtil.msisdn);
										privateContactInfo.setBwType(2);
										privateContactInfo.setProfileID("0");
										
										// The contact is built first but only added when the
										// number passes isPhoeNumber; otherwise an error dialog is
										// shown and nothing is stored.
										if(StringUtils.isPhoeNumber(phoneNumber)){
											String value = UmengEventUtil.getConfigParams(context.ctx, "mixin_area_on_v3");
											// Unless the remote config value "mixin_area_on_v3" is
											// "all", the add waits for confirmation in
											// HuaweiAddContactRestraintDialog. With "all" it is
											// added at once.
											if(StringUtils.isNull(value) || !value.equalsIgnoreCase("all")){
												HuaweiAddContactRestraintDialog HuaweiAddContactRestraintDialog = new HuaweiAddContactRestraintDialog(context.ctx,phoneNumber,context);
												HuaweiAddContactRestraintDialog.setOnExecConfirmListener(new HuaweiAddContactRestraintDialog.onExecConfirmListener() {
													
													@Override
													public void execSomething() {
														context.addPrivateContact(privateContactInfo);
													}
												});
												HuaweiAddContactRestraintDialog.show();
											}else{
												context.addPrivateContact(privateContactInfo);
											}
										}else{
											HuaweiDialogFactory.getErrorInfo(context.ctx, "请输入正确的手机号码");
										}
									}else if(type==2){
										privateContact.setContactName(name);
										context.updatePrivateContact(privateContact);
									}
									// The refresh runs right after the branch, before any
									// confirmation from the restraint dialog.
									notifyDataSetChanged();
								}
							}
						};
						if(type==1){
							if(HuaWeiNetServerImpl.Mode == IHuaWeiServer.OfflineModel){
								HuaweiDialogFactory.getErrorInfo(context.ctx, "离线模式，不能添加私密联系人");
								return;
							}
							// The add path starts by calling the callback with 3, which opens the
							// empty edit dialog.
							xyCallBack.execute(3);
						}else if(type==2){
							// In edit mode a contact tile opens the edit dialog filled with its
							// name and number; otherwise it opens the detail screen.
							if(privateContact!=null&&context.isEditting){
								DialogUtils.editPrivateContactDialog(context.ctx, xyCallBack, privateContact.getContactName(), privateContact.getUiCallParty());
							}else{
								Intent it = new Intent(context.ctx, HuaweiPrivateDetailActivity.class);
								it.putExtra("privateContact", privateContact);
								context.ctx.setViewType(privateContact.getCallParty());
								
								LogManager.i("result", "privateContact.getContactName() = " + privateContact.getContactName());
								// The unread entry is removed before the detail screen starts, so
								// the tile's new-message mark is gone the next time it is bound.
								context.unReadList.remove(StringUtils.getHuaweiPhoneNumberNo86(privateContact.getCallParty()));
								context.ctx.startActivityForResult(it, 1);
								context.ctx.setToHuaweiPrivateDetailActivity(true);
							}
						}
					}
				}
			};
			// Set on every bind because clearData removed the previous listener; the closure
			// captures this slot's type and contact.
			imageView.setOnClickListener(clickListener);
		}
		
		
	}
	

}
