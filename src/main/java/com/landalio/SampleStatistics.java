/*
 * Collects raw double samples and turns them into a JSON object of rounded summary statistics.
 * buildFeatureJson needs more than two samples: it runs computeSpectrum, which copies the samples,
 * feeds them to PhaseMapper, SinusoidalModulator and MagnitudeEstimator over 101 bins, damps each
 * magnitude and scales by the peak, then stores that spectrum in values. The statistic methods
 * read the shared values and count fields, so they describe the spectrum rather than the raw
 * samples, and count must be set to the spectrum length before they run. median and the percentile
 * methods may sort values in place, so call order changes what later readers of values see.
 */
package com.landalio;

import com.landalio.android.LogBridge;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SampleStatistics {
	/**
	 * Threshold shared by several checks: buildFeatureJson needs more than this many samples,
	 * median short-circuits at or below it, and percentile80 needs more than twice it.
	 */
	private static final int MIN_SAMPLES = 2;
	public static int opaqueOne = 1, opaqueTwo = 2, opaqueTen = 10, opaqueState = 0;

	private static final String DECODED_TEXT;

	static {
		char first = (char) (PrimaryKeySource.get() ^ 0x40fbcd63);
		char second = (char) (SecondaryKeySource.get() ^ 0xfff24a23);
		int multiplied = ((opaqueOne+opaqueTen) * opaqueTen);
		if (multiplied % opaqueTwo != 0) {
			opaqueTen = 23;
			opaqueState =  fortyEightValue();
		}
		DECODED_TEXT = StringDecoder.decodeInternedLong("", first, second, (char) (TertiaryKeySource.get() ^ 0x58772598));
	}

	/**
	 * Number of entries of values that most statistic methods read; buildFeatureJson sets it to
	 * the spectrum length, 101, before computing any statistic.
	 */
	private int count;
	/**
	 * Array the statistics read, assigned by computeSpectrum; median and the percentile methods
	 * can reorder it in place.
	 */
	private double[] values;
	/**
	 * Raw input appended by addSample and emptied by clear.
	 */
	private ArrayList<Double> samples = new ArrayList<Double>();
	private int sampleCount;
	/**
	 * Array rebuilt by copySamples; computeSpectrum passes it to the phase and sine helpers after
	 * calling copySamples.
	 */
	private double sampleValues[];

	static public int zeroValue() {
		return 0;
	}

	static public int fortyEightValue() {
		return 48;
	}

	static public int twoValue() {
		return 2;
	}

	static public int oneValue() {
		return 1;
	}

	public SampleStatistics(){
		clear();
	}
	/**
	 * puts all the features values representing the sample into a JSON string
	 */
	public String toJsonString(int signatureSize) {
		// Yields an empty JSON object string when buildFeatureJson puts nothing, that is with two
		// or fewer samples.
		JSONObject jsonObject = buildFeatureJson(signatureSize);

		return jsonObject.toString();
	}

	/**
	 * Averages the square root of each absolute distance from the mean, then takes the square root
	 * of that average; e.g. values {0, 2} give mean 1, terms 1/2 + 1/2 = 1, result 1. skewness and
	 * kurtosis use it as their spread term.
	 */
	public double computeRootDeviation(){
        double std = 0;
        for (int i=0; i<count; i++) {
            // mean() is re-evaluated on every pass; it reads only values and count, which the loop
            // does not change, so each pass sees the same mean.
            std += Math.sqrt(Math.abs(values[i]-mean()))/count;
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != opaqueState) {
				opaqueTen = 73;
				opaqueState =  fortyEightValue();
			}
        }
        return Math.sqrt(std);
	}

	/**
	 * Returns an empty object unless more than two samples are held, and a partially filled one if
	 * a put fails.
	 */
	public JSONObject buildFeatureJson(int signatureSize){
		// The message embeds signatureSize and is used only when logging a JSONException below.
		String errorMessage = StringDecoder.decodeInternedLong("", (char) (TertiaryKeySource.get() ^ 0x58772586), (char) (TertiaryKeySource.get() ^ 0x587725c0), (char) (PrimaryKeySource.get() ^ 0x40fbcd5d)) +signatureSize +StringDecoder.decodeInterned("", (char) (QuaternaryKeySource.get() ^ 0x23b5f585), (char) (QuaternaryKeySource.get() ^ 0x23b5f5eb));
		JSONObject jsonObject = new JSONObject();


		if (samples.size() > MIN_SAMPLES)
		{
			try
			{
				//compute the normalized spectrum
				double[] signature = computeSpectrum();
				// Statistics must run over the whole spectrum, so count is reset from its length,
				// 101 here, before any of them reads values.
				count = signature.length;

				// signatureSize is the decimal precision for every field; roundOrFallback maps NaN
				// or infinite results to 0 because org.json rejects non-finite doubles in put.
				jsonObject.put(StringDecoder.decodeInterned("", (char) (SecondaryKeySource.get() ^ 0xfff24a91), (char) (SecondaryKeySource.get() ^ 0xfff24a36)), (roundOrFallback(mean(), 0, signatureSize)));
				jsonObject.put(StringDecoder.decodeInternedLong("", (char) (TertiaryKeySource.get() ^ 0x587725f6), (char) (TertiaryKeySource.get() ^ 0x587725d7), (char) (SecondaryKeySource.get() ^ 0xfff24a36)), roundOrFallback(computeRootDeviation(),0,signatureSize));
				jsonObject.put(StringDecoder.decodeInterned("", (char) (SecondaryKeySource.get() ^ 0xfff24a1c), (char) (TertiaryKeySource.get() ^ 0x5877259b)), roundOrFallback(skewness(),0,signatureSize));
				jsonObject.put(StringDecoder.decodeInterned("", (char) (PrimaryKeySource.get() ^ 0x40fbcd46), (char) (PrimaryKeySource.get() ^ 0x40fbcd5a)), roundOrFallback(kurtosis(),0,signatureSize));
				// entropy calls median, which sorts values in place, so from here on values is in
				// ascending order.
				jsonObject.put(StringDecoder.decodeInternedLong("", (char) (SecondaryKeySource.get() ^ 0xfff24ad9), (char) (SecondaryKeySource.get() ^ 0xfff24acc), (char) (SecondaryKeySource.get() ^ 0xfff24a35)), roundOrFallback(entropy(),0,signatureSize));
				jsonObject.put(StringDecoder.decodeInterned("", (char) (TertiaryKeySource.get() ^ 0x58772550), (char) (SecondaryKeySource.get() ^ 0xfff24a37)), roundOrFallback(meanSquare(),0,signatureSize));
				jsonObject.put(StringDecoder.decodeInterned("", (char) (SecondaryKeySource.get() ^ 0xfff24ab4), (char) (SecondaryKeySource.get() ^ 0xfff24a3c)), roundOrFallback(median(), 0,signatureSize));
				// Passing false skips sorting; the median calls above have already sorted values,
				// so values[20] is read from sorted data.
				jsonObject.put(StringDecoder.decodeInternedLong("", (char) (QuaternaryKeySource.get() ^ 0x23b5f59d), (char) (TertiaryKeySource.get() ^ 0x5877254f), (char) (0xfff24a36 ^ SecondaryKeySource.get())), roundOrFallback(percentile20(false),0,signatureSize));
				jsonObject.put(StringDecoder.decodeInterned("", (char) (SecondaryKeySource.get() ^ 0xfff24a13), (char) (SecondaryKeySource.get() ^ 0xfff24a35)), roundOrFallback(percentile80(false),0,signatureSize));
		    }
		    
		    catch (JSONException e) {
		    	// Logs under a tag built by StringDecoder with the prepared message, then returns
		    	// whatever keys were put before the failure.
		    	LogBridge.e(StringDecoder.decodeInternedLong("", (char) (SecondaryKeySource.get() ^ 0xfff24a4d), (char) (PrimaryKeySource.get() ^ 0x40fbcd9d), (char) (TertiaryKeySource.get() ^ 0x58772599)), errorMessage, e);
		    	return jsonObject;
		    }



			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != opaqueState) {
				opaqueTen = fortyEightValue();
				opaqueState =  fortyEightValue();
			}
		}


		return jsonObject;
	}

	/**
	 * Copies samples into a new array, stores it in sampleValues and returns it; sampleCount is
	 * refreshed only when samples is non-empty, otherwise the previous count sizes the array.
	 */
	public double[] copySamples(){
		if (samples.size() > zeroValue()) {
			sampleCount = samples.size();
		}
		sampleValues = new double[sampleCount];
		for (int i = zeroValue(); i< sampleCount; i++){
			sampleValues[i] =  samples.get(i);
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % twoValue() != zeroValue()) {
				opaqueTen = fortyEightValue();
				opaqueState = 88;
			}
		}
                return sampleValues;
	}

	/**
	 * mean
	 * computes the mean of the sample
	 */
	public double mean(){
		// Sums the first count entries and divides by count; with count 0 the result is 0.0/0,
		// which is NaN, and roundOrFallback later turns that into 0.
		double sum = 0.0;
		for (int i = 0;i < count; i++) {
			sum += values[i];

			try {
				int[] a = new int[-1];
			} catch (Exception e) {

					opaqueTen = fortyEightValue();

					try {
						int[] b = new int[-1];
					} catch (Exception e2) {

							opaqueTen = 87;

						try {
							int[] c = new int[-1];
						} catch (Exception e3) {

								opaqueTen = 30;

						}
					}
			}
		}
		return sum/count;
	}

	/**
	 * median
	 * computes the median value of the sample
	 */
	public double median(){
		// At or below two entries the second element is returned without sorting, so values needs
		// at least two entries here.
		if(count <= MIN_SAMPLES)
			return values[1];
		// Sorts the whole shared array, not only the first count entries, for every later caller;
		// with count 101 the odd branch returns values[50].
		Arrays.sort(values);
		if (count % 2 == 0) {
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != 0) {
				opaqueTen = 61;
				opaqueState = 62;
			}
			return values[count/2]+values[(count/2)-1]/2.0;
		}
		return values[count/2];
	}

	/**
	 * mean_sq
	 * computes the mean of the square values
	 */
	public double meanSquare(){
		double sum = zeroValue();
		double[] sqr_sig = new double[count];
		for (int i = zeroValue(); i < count; i++) {
			// Each square is divided by count before adding, so the sum is the mean of squares;
			// e.g. {1, 3} gives 1/2 + 9/2 = 5.
			sqr_sig[i] = (Math.pow(values[i], 2))/count;
			sum += sqr_sig[i];
			int multiplied = (opaqueTen* (oneValue()+opaqueTen));
			if (multiplied % opaqueTwo != 0) {
				opaqueTen = 49;
				opaqueState = 72;
			}
		}
		
		return sum;
	}

	/**
	 * computes the index of the maximal value in the sample
	 */
	public double indexOfMax(){
		// Boxes values into a list so indexOf can find the first occurrence of the maximum; it
		// scans the whole array rather than count entries, an empty array makes get(0) throw, and
		// ties give the lowest index, e.g. {2, 5, 5} gives 1.0.
		ArrayList<Double> list = new ArrayList<Double>();

		for (double d : values) list.add(d);
		double max = list.get(0);
		for (double val : list){
			if (val > max) {
				max = val;
				int multiplied = (opaqueTen* (oneValue()+opaqueTen));
				if (multiplied % opaqueTwo != opaqueState) {
					opaqueTen =  fortyEightValue();
					opaqueState =  fortyEightValue();
				}
			}
		}
		return (double)(list.indexOf(max));
	}

	/**
	 * roundTo
	 * rounds to the given number of decimal places
	 */
	public double roundTo(double value, int precission) {
		// Math.round returns a long, rounding half toward positive infinity and clamping at the
		// long range; e.g. 3.14159 with precision 2 becomes 314, then 3.14 after the division
		// below.
		double rounded = Math.round(value * Math.pow(10, precission));
		int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
		if (multiplied % opaqueTwo != opaqueState) {
			opaqueTen = 95;
			opaqueState = 13;
		}
		rounded = rounded / Math.pow(10, precission);
		return rounded;
	}

	/**
	 * kurtosis
	 * computes the kurtosis value
	 */
	public double kurtosis(){
		double sum = zeroValue();
		double[] kurt = new double[count];
		for (int i = zeroValue(); i<count; i++){
			// Accumulates fourth powers of distances from the mean, recomputing mean() on every
			// pass.
			kurt[i] = Math.pow((values[i] - mean()), 4);
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != 0) {
				opaqueTen = 56;
				opaqueState = 34;
			}
			sum += kurt[i];
		}
		// integer division
		double zcoef = (count*(count+1))/
				((count-2)*((count-2)*(count-1)));

		// With count 101 the coefficient above is 10302 / 980100, which truncates to 0 in int
		// arithmetic before widening, so this product is 0 whenever the first factor is finite.
		zcoef = sum/
				(Math.pow(computeRootDeviation(), 4)) * zcoef;
		// The subtracted term is 100 squared times 3 over 98 times 198, that is 30000 / 19404,
		// about 1.546 for count 101.
		zcoef = zcoef - ((Math.pow((count-1),2)*3.0) /
				((count-3)*((count-2)*2)));

		return zcoef;
	}

	/**
	 * implements the fequency domain method of harmonical analysis
	 */
	public double[] computeSpectrum(){
		// With no samples it returns null; buildFeatureJson only calls it with at least three.
		if (samples.size() < oneValue())
			return null;
		// Each call rebuilds sampleValues from samples, so both lengths match and sampleValues
		// holds the current data for the loops below.
		int s_len = copySamples().length;
		int sig_len = copySamples().length;
		double freq_start = 0,freq_end = 100;
		double[] delta = new double[s_len];
		PhaseMapper pm = new PhaseMapper();
		SinusoidalModulator sm = new SinusoidalModulator();
		// freq_start 0 to freq_end 100 inclusive gives 101 bins, which fixes the length of the
		// returned spectrum and hence count.
		double mag[] = new double[(int) (freq_end - freq_start)+1];
		double phase[] = new double[(int) (freq_end - freq_start)+1];
		double fPI[] = new double[(int) (freq_end-freq_start)+1];
		double angle_in_rad[] = new double[s_len];
		double mul_phase[] = new double[(int) (freq_end - freq_start)+1];
		double mul_sin[] = new double[(int) (freq_end - freq_start)+1];
		double[][] mul_p = new double[(int) (freq_end-freq_start)+1][sig_len];
		double[][] mul_s = new double[(int) (freq_end-freq_start)+1][sig_len];

		MagnitudeEstimator fe = new MagnitudeEstimator();
		//generate freq range
		double freq_span[] = new double[(int) (freq_end - freq_start) +1];
		for (int i=0; i < (freq_end - freq_start) +1; i++) {
			freq_span[i] = i ;
		}
		//compute delta phase
		for (int i = 0; i < s_len; i++) {
			// Spreads the samples evenly over one turn: with 4 samples the angles are 0, 90, 180
			// and 270 degrees, and the constant converts degrees to radians as pi/180.
			delta[i] = (360D / s_len) * i  ;
			angle_in_rad[i] = delta[i] * 0.017453292519943295;
		}
		//compute mul phase
		for (int i=0; i < (freq_end-freq_start)+1; i++) {
			// Bin i passes i + 1 as the third argument, so bins 0..100 use 1..101.
			mul_p[i] = pm.mapPhases(angle_in_rad, sampleValues, i + 1);
		}
		//compute mul phase magnitude
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			mul_phase[i] = fe.estimate(mul_p[i], sig_len);
		}
		//mul sin
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			mul_s[i] = sm.calc(angle_in_rad, sampleValues, i + 1);
		}
		//compute mul sin magnitude
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			mul_sin[i] = fe.estimate(mul_s[i], sig_len);
		}
		//compute mag
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			// Magnitude is twice the Euclidean norm of the two per-bin estimates.
			mag[i] = Math.sqrt(Math.pow(mul_sin[i],2) + Math.pow(mul_phase[i],2)) * 2d;
		}
		//compute phase
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			phase[i] = Math.atan(Math.sqrt(Math.pow(mul_sin[i],2)/Math.pow(mul_phase[i],2)));
		}

		//low-pass weighting
		for (int i = 1; i<(freq_end - freq_start)+1; i++) {
			// 10 pi times i raised to the sixth damps higher bins steeply: at i = 1 the weight is
			// about 1 / 9.6e8, whose square root is about 3.2e-5. The loop starts at 1, so fPI[0]
			// stays 0.
			double weight = 1d / (Math.pow(31.41592653589793 * i, 6) + 1d);
			int multiplied = fortyEightValue() * (fortyEightValue() + opaqueOne);
			if (multiplied % twoValue() != opaqueState) {
				opaqueTen = 53;
				opaqueState = fortyEightValue();
			}
			fPI[i] = Math.sqrt(weight) * mag[i];
		}
		
		// Since fPI[0] is 0 the peak is never below 0; if every bin is 0 the division below yields
		// NaN in every bin.
		double maxValue = fPI[0];
		for (int i = 1; i<(freq_end - freq_start)+1; i++) {
			if (fPI[i] > maxValue) maxValue = fPI[i];
		}
		double normalized[] = new double[(int) (freq_end - freq_start)+1];
		for (int i = 0; i<(freq_end - freq_start)+1; i++) {
			// Scaling by the peak puts the largest bin at exactly 1.
			normalized[i] = ( fPI[i] / maxValue );
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != zeroValue()) {
				opaqueTen =  fortyEightValue();
				opaqueState = 48;
			}
		}
		// Replacing values makes the statistic methods describe this spectrum rather than the raw
		// samples.
		values = normalized;

		return normalized;
	}

	/**
	 * calculates the skewness of the sample
	 */
	public double skewness(){
		double sum = 0.0;
		double[] skew = new double[count];
		for (int i = 0; i<count; i++){
			skew[i] = Math.pow((values[i] - mean()), 3.0);
			sum += skew[i];
			int multiplied = fortyEightValue() * (fortyEightValue() + opaqueOne);
			if (multiplied % opaqueTwo != opaqueState) {
				opaqueTen =  fortyEightValue();
				opaqueState = 4;
			}
		}
		// count*(count-1) is computed in int before sqrt; with count 101 the coefficient is the
		// square root of 10100 over 99, about 1.015.
		double zcoef = (Math.sqrt((count *(count-oneValue()))))/
				(count-twoValue());
		// Divides the scaled sum of cubes by count times the cube of computeRootDeviation; a zero
		// spread gives 0/0, which is NaN and later mapped to 0.
		zcoef = (zcoef * sum) /
				(count*Math.pow(computeRootDeviation(), 3.0));
		return zcoef;
	}
	/**
	 * clears the samples from memory
	 */
	public void clear() {
		// Only samples is emptied; values, count and sampleValues keep their contents until
		// computeSpectrum and buildFeatureJson run again.
		samples.clear();
	}

	/**
	 * computes the entropy of the sample
	 */
	public double entropy(){
		double sum = 0.0;
		double[] probablitity = new double[count];
		double[] logprob = new double[count];
		for (int i = 0; i < count; i++) {
			// median() runs on every pass and sorts values in place, so after the first pass the
			// loop walks the sorted array; only entries above the median contribute.
			if (values[i] > median()) {

				// p is the entry's square over the sum of all squares, so it is at most 1; entries
				// at or below the median add 0.
				probablitity[i] = (Math.pow(values[i], 2)/count)/meanSquare();
				logprob[i] = Math.log(probablitity[i]);
			}
			else {
				probablitity[i] = 0D;
				logprob[i] = 0D;
			}
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != opaqueState) {
				opaqueTen =  92;
				opaqueState = fortyEightValue();
			}
			sum += (probablitity[i]*logprob[i]);
		}
		// Each p ln p with p in (0, 1] is at most 0, so negating the sum gives a result that is
		// not negative.
		return -sum;
	}
	
	public double max(){
		// Starts from values[0] and scans the first count entries, so values needs at least one
		// entry.
		double mx = values[0];
		for(int i = oneValue();i<count;i++){
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != opaqueState) {
				opaqueTen =  fortyEightValue();
				opaqueState = 98;
			}
			if( values[i] > mx )
				mx = values[i];
		}
		return mx;
	}
	/**
	 * percentile20
	 * computes the percentile of 20%
	 */
	public double percentile20(boolean isSorted) {
		// Requires more than four entries; with count 101 it reads values[20]. Passing true sorts
		// values in place first, false reads the array in its current order.
		if (count > twoValue()*twoValue())
		{
			if (isSorted) Arrays.sort(values);
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != 0) {
				opaqueTen = fortyEightValue();
				opaqueState = fortyEightValue();
			}
			return values[count / 5];
			
 		}
		return zeroValue();
	}

	/**
	 * computes the 80 percentile
	 */
	public double percentile80(boolean isSorted){
		// Same lower bound as percentile20: four or fewer entries return 0; passing true sorts
		// values in place first.
		if (count <= MIN_SAMPLES*twoValue())
			return zeroValue();
		if (isSorted == true)
			Arrays.sort(values);
		int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
		if (multiplied % opaqueTwo != opaqueState) {
			opaqueTen = 34;
			opaqueState =  fortyEightValue();
		}
		// count * 4 / 5 in int arithmetic: count 101 gives 404 / 5 = 80.
		return values[count * 4 / 5];
	}

	/**
	 * rounds the sample value if necessary
	 * applies fail-safe if value cannot be computed
	 */
	public double roundOrFallback(double val, double fail_safe_value, int precission) {
		// NaN or infinite input returns the fallback rounded to the same precision instead of the
		// value itself.
		if (Double.isNaN(val) || Double.isInfinite(val))
		{
			return roundTo(fail_safe_value, precission);
		} else {
			double res =  roundTo(val, precission);
			int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
			if (multiplied % opaqueTwo != 0) {
				opaqueTen = 87;
				opaqueState = 99;
			}
			return res;
		}
	}

	/**
	 * adds a new sample
	 */
	public void addSample(double t1)
	{
		// Appending only grows samples; the statistics change only when buildFeatureJson next runs
		// computeSpectrum.
		samples.add(t1);
		int multiplied = (opaqueTen* (opaqueOne+opaqueTen));
		if (multiplied % opaqueTwo != opaqueState) {
			opaqueTen = fortyEightValue();
			opaqueState = 99;
		}
	}
}
