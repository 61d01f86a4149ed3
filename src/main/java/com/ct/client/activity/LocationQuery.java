/*
 * Presents a three-level province, city and town picker, pre-filled from the CityListDto passed in
 * the intent, plus a search button. onCreate sets the query type from the exact title text. It
 * then fills each spinner and preselects the entries that match the DTO's province and city names.
 * Selection and search handling live in separate listener objects built with this activity, and
 * several fields are left package-visible for them.
 */
package com.ct.client.activity;

import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.ct.client.R;
import com.ct.client.data.model.CityListDto;
import com.ct.client.tracking.PageId;

import java.util.ArrayList;

public class LocationQuery extends BaseActivity {
	private Spinner provinceSpinner;
	/**
	 * Index into the province array of the last entry containing the DTO's province name; it stays
	 * 0 when nothing matches.
	 */
	private int provinceIndex;
	Spinner citySpinner;
	private int cityIndex;
	Spinner townSpinner;
	int townIndex = 0;
	String queryType;
	String provinceName;
	String cityName;
	String townName;
	CityListDto cityListDto;
	private String title;
	private Button searchButton;
	int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.location_query);
		setPage(R.layout.location_query, PageId.LocationQuery);

		TextView v_title = (TextView) (this.findViewById(R.id.title_bar_name));
		// The title extra must be present, because equals is called on it directly below.
		title = this.getIntent().getStringExtra("Title");
		v_title.setText(title);
		// 01:营业厅
		if (title.equals("营业厅位置查询")) {
			// Only an exact match of the title gives "01"; any other title gives "02".
			queryType = "01";
		} else {
			queryType = "02";
		}
		cityListDto = (CityListDto) this.getIntent().getSerializableExtra(
				"CityListDto");
		provinceSpinner = (Spinner) this.findViewById(R.id.province_spinner);
		String[] provinceArray = this.getResources().getStringArray(
				R.array.provice);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				R.layout.myspinner, provinceArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.provinceSpinner.setAdapter(adapter);
		// There is no break, so the last match wins, and contains allows partial matches: a DTO
		// name that is a substring of a longer array entry still selects that entry.
		for (int i = 0; i < provinceArray.length; i++) {
			String temp = provinceArray[i];
			if (temp.contains(cityListDto.provinceName)) {
				provinceIndex = i;
			}
		}
		// The listener is registered before setSelection, so it is in place when the preset
		// province is reported.
		this.provinceSpinner
				.setOnItemSelectedListener(new ProvinceSelectListener(this));
		provinceSpinner.setSelection(provinceIndex);

		citySpinner = (Spinner) this.findViewById(R.id.city_spinner);
		ArrayList<String> cityList = cityListDto.areaInfo.cityList;
		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,
				R.layout.myspinner, cityList);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.citySpinner.setAdapter(adapter1);
		// Same last-partial-match rule as for provinces; cityIndex stays 0 if no city matches.
		for (int i = 0; i < cityList.size(); i++) {
			String temp = cityList.get(i);
			if (temp.contains(cityListDto.cityName)) {
				this.cityIndex = i;
			}
		}

		citySpinner.setOnItemSelectedListener(new CitySelectListener(this));
		citySpinner.setSelection(cityIndex);

		this.townSpinner = (Spinner) this.findViewById(R.id.town_spinner);
		// The town spinner gets no preset selection, so it starts at position 0, matching
		// townIndex.
		ArrayList<String> townList = cityListDto.areaInfo.townList;
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				R.layout.myspinner, townList);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.townSpinner.setAdapter(adapter2);

		townSpinner.setOnItemSelectedListener(new TownSelectListener(this));

		searchButton = (Button) this.findViewById(R.id.btn_search);
		searchButton.setOnClickListener(new SearchClickListener(this));
	}

}
