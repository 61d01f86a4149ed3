/*
 * Shows a fixed list of help question-and-answer pairs in one TextView and filters that list by a
 * search term. onCreate wires the views and listeners, then fills the text with every entry,
 * numbered. The questions and answers lists built there are reused by onClick. onClick clears the
 * text and re-appends only the entries that contain the trimmed input, with each occurrence marked
 * in yellow.
 */
package com.ct.client.more;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zentarel.client.R;
import com.ct.client.common.MyActivity;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends MyActivity implements View.OnClickListener{
    
    /**
     * Each inner array holds the question at index 0 and the answer at index 1; showAllEntries
     * reads only those two positions.
     */
    private final static String[][] faqEntries = {
		{
			"为什么掌厅客户端无法自动登录？",
			"您好，1、请提供您使用的手机品牌/型号，有可能是因为手机未获得标准的入网许可证所致，如港行、美行或者山寨手机等，建议您输入手机号和密码进行手动登录；2、如您手动登录仍无法访问,请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么手动输入账号密码失败？",
			"您好，1、请您先核实您的账号密码录入是否准确， 然后再次登录尝试。2、如您账号密码正确仍无法登录,请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"积分显示错误，或者是积分不显示的原因？",
			"您好，1、请您登录网上营业厅（http://www.service.example）查询积分是否与掌厅客户端显示不一致；2、如积分与网上营业厅显示不一致或者不显示，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"费用查询（话费、余额）错误（或不显示）的原因？",
			"您好，1、请您登录网上营业厅（http://www.service.example）查询话费、余额是否与掌厅客户端显示不一致；2、如话费、余额与网上营业厅显示不一致或者不显示，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么我的流量显示一直为空？",
			"您好，1、可能由于电信月出账期而导致流量显示为空，请您退出重新登录尝试是否显示；2、如仍显示为空，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么我的流量超出套餐后不显示？",
			"您好，流量数据只体现套餐内赠送流量的使用情况，如您的套餐内无赠送的流量（或已超出套餐内流量），则无法显示非套餐内流量的使用情况。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么我的流量卡流量不显示？",
			"您好，目前掌厅客户端暂不支持流量卡的流量查询，后续我们会及时向您提供此项功能。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么我的流量/话费/余额（等业务查询）显示不准确或是无显示？",
			"您好，1、请您登录网上营业厅（http://www.service.example）查询流量/话费/余额是否与掌厅客户端显示不一致；2、如流量/话费/余额与网上营业厅显示不一致或者不显示，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么登录后显示的用户名与实际用户名不一致？",
			"您好，1、如果您属于政企客户，可能显示的是大客户的姓名；2、如果您不属于政企客户，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么189邮箱等增值业务无法成功办理？",
			"您好，1、可能由于电信月出账期而导致增值业务办理失败，请您退出重新登录尝试办理；2、如您再次办理失败,请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"客户端上为什么无法变更套餐？",
			"您好，掌厅客户端目前仅支持增值业务的套餐变更，如189邮箱等增值业务，其他套餐变更暂不支持。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么终端类型比较少？",
			"您好，掌厅客户端提供的终端均为时下最受欢迎并热销的品牌型号，以方便您的快速选择，如您有其他需要，可以登录网上营业厅（http://www.service.example）查看全部型号。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么订单无法下发成功？",
			"您好，1、您可在网络环境好的情况下再次尝试提交订单；2、如您在网络环境好的情况仍无法提交订单，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么无法成功支付？",
			"您好，1、您可在网络环境好的情况下再次尝试支付；2、如您在网络环境好的情况仍无法成功支付，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"为什么没有号码供选？",
			"您好，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"号卡购买后，想要退（换）货怎么办？",
			"您好，号卡售出后无法退货。如因号卡问题需要办理换卡，您可登录（http://www.service.example）通过我的订单提出“换货申请“，在终端公司在核实用户提供的证据，并换货审核通过后，会通知您将问题号卡寄回，并重制新号卡寄回。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"提示充值成功，但是没有相关的费用/流量到账？",
			"您好，1、您可登录网上营业厅（http://www.service.example）进行查询费用/流量；2、如您查询后仍无到账，请提供您的手机号码、手机密码、手机型号、使用客户端版本号、登录时间、充值卡密码等信息，使用客户端版本号通过手机自带的应用程序管理器获得，如：版本3.0.3（F），我们会及时为您处理解决。感谢您对掌厅客户端的使用及对示例通信的支持。"
		},
		{
			"提示：链接服务器超时或是提示系统繁忙原因？",
			"内容过多，服务器响应不及时，所以提示链接服务器超时，或是提示系统繁忙。我们正在进行优化。"
		}
	};

    TextView helpText;
    private EditText searchInput;
    /**
     * Holds the numbered question strings, parallel by index to answers. Both lists are filled by
     * showAllEntries, so onClick depends on onCreate having run first.
     */
    List<String> questions;
    List<String> answers;
    private Button searchButton;
    /**
     * Scratch holder reused for each piece appended to helpText; its value is not read between
     * calls.
     */
    SpannableString  displayText=null;
    private TextWatcher searchWatcher = new SearchTextWatcher(this);
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		helpText = (TextView) findViewById(R.id.help_text);
		searchInput = (EditText) findViewById(R.id.btn_help_search_edit);
		searchButton = (Button) findViewById(R.id.btn_help_search_btn);
		searchInput.addTextChangedListener(searchWatcher);
		searchButton.setOnClickListener(this);
		// The entries are appended to whatever text helpText already has from the layout; the view
		// is not cleared first.
		showAllEntries();
	}
    
	/**
	 * Rebuilds both lists from faqEntries, then appends each question (black, 16dp) and its answer
	 * (15dp), each followed by a blank line.
	 */
	private void showAllEntries() {
		questions = new ArrayList<String>();
		answers = new ArrayList<String>();
		for (int i1 = 0; i1<faqEntries.length;i1++) {
			String[] faqEntry = faqEntries[i1];
			// The number prefix and the answer prefix are stored as part of the strings, so
			// searches match them too. For example, index 17 is stored as "18、…", and a search for
			// the answer prefix matches every answer.
			questions.add((i1+1)+"、" +faqEntry[0]);
			answers.add("答："+faqEntry[1]);
		}
		for (int i1 = 0; i1 < questions.size(); i1++) {
			displayText= new SpannableString(questions.get(i1));
			displayText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
					displayText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			displayText.setSpan(new AbsoluteSizeSpan(16, true), 0,
					displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			helpText.append(displayText);
			helpText.append("\n\n");
			displayText= new SpannableString(answers.get(i1));
			displayText.setSpan(new AbsoluteSizeSpan(15, true), 0,
					displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			helpText.append(displayText);
			helpText.append("\n\n");
		}
	}
    
    
	// Highlights each occurrence of fromText in checkWord from fromIndex on.
	public SpannableString highlightMatches(SpannableString textToHighlight,
			String checkWord, String fromText, int fromIndex) {
		if (!fromText.trim().equals("")) {
			int searchIndex = checkWord.indexOf(fromText, fromIndex);
			if (searchIndex != -1) {
				textToHighlight.setSpan(new BackgroundColorSpan(Color.YELLOW),
						searchIndex, searchIndex + fromText.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				highlightMatches(textToHighlight, checkWord, fromText,
						searchIndex + fromText.length());
			}
		}
		return textToHighlight;
	}

	@Override
	public void onClick(View view) {
		// An empty search term is contained in every string, so an empty search lists all entries,
		// with no highlighting.
		String word = searchInput.getText().toString().trim();
		helpText.setText("");
		for (int i = 0; i < questions.size(); i++) {
			// String.contains is case-sensitive and matches the stored strings, including their
			// number and answer prefixes.
			if (questions.get(i).contains(word)
					|| answers.get(i).contains(word)) {
				displayText = new SpannableString(questions.get(i));
				displayText.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
						displayText.length(),
						Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
				displayText.setSpan(
						new AbsoluteSizeSpan(16, true), 0,
						displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The question's colour and size spans are set before highlighting, and the
				// answer's size span after. Both cover the whole string, so the order does not
				// change the result.
				displayText = highlightMatches(displayText, questions.get(i), word,
						0);
				helpText.append(displayText);
				helpText.append("\n\n");
				displayText = new SpannableString(answers.get(i));
				// The answer's own text is passed as checkWord so the highlight offsets match the
				// SpannableString built just above.
				displayText = highlightMatches(displayText, answers.get(i), word, 0);
				displayText.setSpan(
						new AbsoluteSizeSpan(15, true), 0,
						displayText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				helpText.append(displayText);
				helpText.append("\n\n");
			}
		}
	}

   
}
