package com.ct.client.flowservice;

import com.ct.client.widget.FlowSettingPositionDescriptionView;

/**
 * A step on the last row (add mode) adds a threshold halfway between the highest one and 100; a step
 * down on another row removes the threshold of that row. The list is then redrawn and saved.
 */
class PositionListener implements FlowSettingPositionDescriptionView.OnValueChangeListener {
	final FlowSettingsActivity activity;

	PositionListener(FlowSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onValueChanged(int value) {
		int size = activity.selectedPositions.size();
		if (value > size) {
			int last = size == 0 ? 0 : activity.selectedPositions.get(size - 1);
			activity.selectedPositions.add((last + 100) / 2);
		} else if (value < size) {
			activity.selectedPositions.remove(value);
		}
		activity.refreshPositions();
		activity.savePositions();
	}

	@Override
	public void onValueAndStateChanged(int value, boolean addMode) {
	}
}
