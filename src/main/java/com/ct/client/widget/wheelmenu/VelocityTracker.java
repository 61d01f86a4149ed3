/*
 * Keeps the 15 most recent per-move angle changes with their timestamps and turns them into a
 * signed angular speed. addSample shifts older entries down, so index 0 is the newest and the
 * oldest falls off. reset clears them at the start of a gesture. getVelocity also sets forward to
 * whether the speed is positive.
 */
package com.ct.client.widget.wheelmenu;

public class VelocityTracker {
	int sampleCount;
	double[][] samples = new double[15][2];

	public boolean forward;

	public VelocityTracker() {
		this.forward = true;
	}

	public void addSample(double delta) {
		for (int i = -1 + this.samples.length; i > 0; --i) {
			this.samples[i][0] = this.samples[(i - 1)][0];
			this.samples[i][1] = this.samples[(i - 1)][1];
		}
		this.samples[0][0] = delta;
		this.samples[0][1] = System.currentTimeMillis();
		// The count keeps growing past 15; getVelocity caps it with Math.min.
		this.sampleCount = (1 + this.sampleCount);
	}

	// Angle moved per millisecond over the recent samples, limited to +/-8.
	public double getVelocity() {
		double velocity = 0;
		if (this.sampleCount == 0)
			return velocity;
		int i = Math.min(this.sampleCount, 15) - 1;
		if (this.samples[0][1] - this.samples[i][1] == 0) {
			return velocity;
		}
		double elapsed = this.samples[0][1] - this.samples[i][1];
		velocity = 0.0D;
		// Sums the 14 newest deltas and divides by the milliseconds spanned by the stored samples,
		// so 28 degrees over 40 ms gives 0.7. A zero result sets forward to false.
		for (int k = 0;; ++k) {
			if (k >= 14) {
				velocity /= elapsed;
				if (velocity > 0.0D){
					velocity = Math.min(velocity, 8.0D);
				    } else {
				    	velocity = Math.max(velocity, -8.0D);
				    }
				boolean isForward = velocity > 0.0D;
				this.forward = isForward;
				break;
			}
			velocity += this.samples[k][0];
		}
		return velocity;
	}

	public void reset() {
		this.sampleCount = 0;
		for (int i = -1 + this.samples.length;; --i) {
			if (i < 0) {
				return;
			}
			 this.samples[i][0] = 0.0D;
		 	 this.samples[i][1] = 0.0D;
		}
	}
}
