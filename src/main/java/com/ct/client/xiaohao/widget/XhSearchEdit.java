/*
 * A search box whose inflated children with ids content and hint supply the edit field and the
 * hint view. When inflation finishes it looks them up and attaches a SearchTextWatcher. The
 * watcher reports each change to the listener given to setSearchListener and toggles the hint.
 * editText and hintView are assigned only in onFinishInflate, so a box built in code without
 * inflation has neither, and getText and showKeyboard need editText.
 */
package com.ct.client.xiaohao.widget;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.promotion.BasePromotionFragment;
import com.ct.client.xiaohao.contact2.ContactUtils;

/**
 * 小号自定义搜索框
 * 
 */
public class XhSearchEdit extends RelativeLayout {
	public interface OnSearchTextChangedListener{		
		void onSearchTextChanged(CharSequence text);
	}
	
	private EditText editText;
	/**
	 * Package-private so SearchTextWatcher can change its visibility directly.
	 */
	TextView hintView;
	
	/**
	 * Read by SearchTextWatcher on every text change; null means changes are not reported.
	 */
	OnSearchTextChangedListener searchListener;
	
	public XhSearchEdit(Context context) {
		super(context);
	}

	public XhSearchEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public XhSearchEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	/**
	 * 实例化并绑定TextWatcher
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		editText = (EditText) BasePromotionFragment.findViewOf(this, R.id.content);
		hintView = (TextView) BasePromotionFragment.findViewOf(this, R.id.hint);
		bindTextWatcher();
	}
	
	/**
	 * 绑定输入监听器
	 */
	private void bindTextWatcher() {
		editText.addTextChangedListener(new SearchTextWatcher(this));
	}
	
	/**
	 * 获取输入文本
	 */
	public Editable getText(){
		return editText.getText();
	}
	
	/**
	 * 显示键盘
	 */
	public void showKeyboard(){
		ContactUtils.hideKeyboard(getContext(), editText);
	}
	/**
	 * 设置搜索监听器
	 * @param l
	 */
	public void setSearchListener(OnSearchTextChangedListener l){
		this.searchListener = l;
	}
}
