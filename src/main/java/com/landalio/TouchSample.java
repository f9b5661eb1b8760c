/*
 * Captures pointer readings from a MotionEvent as immutable samples and turns them into JSON.
 * fromMotionEvent yields the historical readings for one pointer followed by the current one,
 * createBatch wraps that list in a TouchBatch with a flag, and toJsonLimited or toJson serialize
 * samples as arrays of time, rounded coordinates, pressure, touch axes and size. interpolate makes
 * an in-between sample by time. The static state and check fields are shared by every method's
 * parity checks; while the modulus is 2 and the residue 0 those checks never enter their branch
 * because (n + 1) * n is even.
 */
package com.landalio;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.util.ListIndexHelpers;

import org.json.JSONArray;
import org.json.JSONException;

public class TouchSample {
   public static int checkModulusSample = 2;
   public static int checkResidueSample;
   public static int sampleStateCode = 40;
   public static int checkAddendSample = 1;
   private static final int FORMAT_VERSION = 2;
   private static final int MARKER_VALUE = 100;
   public final float pressure;
   public final float size;
   public final float touchMajor;
   public final float touchMinor;
   public final float posX;
   public final float posY;
   public final long eventTime;
   /**
    * Masked action for the current reading of an event; -1 for historical or interpolated samples.
    */
   public final int action;

   /**
    * Serializes the samples as they are when there are at most limit of them; when the list is
    * longer, the first limit samples are followed by one extra array for the sample from
    * ListIndexHelpers.getFromEnd(samples, -1), with 100 appended as its eighth element. For
    * example, 10 samples with limit 4 give 5 arrays. A negative limit makes subList throw.
    */
   public static JSONArray toJsonLimited(List<TouchSample> samples, int limit) {
      if(samples.size() > limit) {
         JSONArray array = toJsonArray(samples.subList(0, limit));
         // Opaque predicate: (n + 1) * n is always even.
         if((sampleStateCode + checkAddendSample) * sampleStateCode % checkModulusSample != checkResidueSample) {
            sampleStateCode = 56;
            checkResidueSample = getSeventyOneConstant();
         }

         TouchSample last = (TouchSample)ListIndexHelpers.getFromEnd(samples, -1);
         JSONArray lastArray = last.toJson();
         lastArray.put(100);
         array.put(lastArray);
         return array;
      } else {
         return toJsonArray(samples);
      }
   }

   /**
    * Uses -1 as the action.
    */
   public TouchSample(float pressure, float size, float touchMajor, float touchMinor, float posX, float posY, long eventTime) {
      this(-1, pressure, size, touchMajor, touchMinor, posX, posY, eventTime);
   }

   /**
    * Linear interpolation of every measured value by where time falls between the two event times;
    * for start at t=100 with posX 10 and end at t=200 with posX 30, time 150 gives posX 20. Equal
    * event times make the float division yield NaN or infinity, and a time outside the range
    * extrapolates.
    */
   public static TouchSample interpolate(TouchSample start, TouchSample end, long time) {
      float pressure = start.pressure + (end.pressure - start.pressure) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      float size = start.size + (end.size - start.size) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      float touchMajor = start.touchMajor + (end.touchMajor - start.touchMajor) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      if((sampleStateCode + checkAddendSample) * sampleStateCode % checkModulusSample != checkResidueSample) {
         sampleStateCode = 79;
         checkResidueSample = 44;
      }

      float touchMinor = start.touchMinor + (end.touchMinor - start.touchMinor) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      float posX = start.posX + (end.posX - start.posX) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      float posY = start.posY + (end.posY - start.posY) * (float)(time - start.eventTime) / (float)(end.eventTime - start.eventTime);
      return new TouchSample(pressure, size, touchMajor, touchMinor, posX, posY, time);
   }

   public TouchSample(int action, float pressure, float size, float touchMajor, float touchMinor, float posX, float posY, long eventTime) {
      this.action = action;
      this.pressure = pressure;
      this.size = size;
      this.touchMajor = touchMajor;
      this.touchMinor = touchMinor;
      this.posX = posX;
      this.posY = posY;
      this.eventTime = eventTime;
   }

   /**
    * Serializes each sample through toJson in list order; an empty list gives an empty array.
    */
   private static JSONArray toJsonArray(List<TouchSample> samples) {
      JSONArray array = new JSONArray();
      Iterator<TouchSample> iterator = samples.iterator();

      while(iterator.hasNext()) {
         TouchSample sample = iterator.next();
         if((sampleStateCode + checkAddendSample) * sampleStateCode % checkModulusSample != checkResidueSample) {
            sampleStateCode = getSeventyOneConstant();
            checkResidueSample = 0;
         }

         array.put(sample.toJson());
      }

      return array;
   }

   /**
    * Reads pointerIndex from every historical batch oldest first, then appends the current
    * reading, so the list always has getHistorySize() + 1 entries and only the last carries the
    * masked action.
    */
   public static List<TouchSample> fromMotionEvent(MotionEvent event, int pointerIndex) {
      ArrayList<TouchSample> samples = new ArrayList<>();

      for(int historyIndex = 0; historyIndex < event.getHistorySize(); ++historyIndex) {
         if((sampleStateCode + checkAddendSample) * sampleStateCode % getTwoConstant() != 0) {
            sampleStateCode = getSeventyOneConstant();
            checkResidueSample = getSeventyOneConstant();
         }

         samples.add(new TouchSample(event.getHistoricalPressure(pointerIndex, historyIndex), event.getHistoricalSize(pointerIndex, historyIndex), event.getHistoricalTouchMajor(pointerIndex, historyIndex), event.getHistoricalTouchMinor(pointerIndex, historyIndex), event.getHistoricalX(pointerIndex, historyIndex), event.getHistoricalY(pointerIndex, historyIndex), event.getHistoricalEventTime(historyIndex)));
      }

      samples.add(new TouchSample(event.getActionMasked(), event.getPressure(pointerIndex), event.getSize(pointerIndex), event.getTouchMajor(pointerIndex), event.getTouchMinor(pointerIndex), event.getX(pointerIndex), event.getY(pointerIndex), event.getEventTime()));
      return samples;
   }

   /**
    * Scales by 100, rounds to the nearest whole number and scales back, e.g. 3.14159 gives 314 and
    * then 3.14.
    */
   private double roundTwoDecimals(float value) {
      double rounded = Math.round((double)value * Math.pow((double)10.0F, (double)2.0F));
      if((getSeventyOneConstant() + checkAddendSample) * getSeventyOneConstant() % checkModulusSample != getZeroConstant()) {
         sampleStateCode = getSeventyOneConstant();
         checkResidueSample = getSeventyOneConstant();
      }

      return rounded / Math.pow((double)10.0F, (double)2.0F);
   }

   /**
    * Integer division by zero throws ArithmeticException on the first pass of each loop, so
    * control always reaches the inner handler, which builds the batch from fromMotionEvent;
    * exceptions from that call propagate to the caller.
    */
   public static TouchSample.TouchBatch createBatch(MotionEvent event, int pointerIndex, boolean bsdkTouch) {
      // Opaque control flow: each loop throws at once, the batch is built in the innermost handler.
      int quotient = 0;

      try {
         while(true) {
            quotient /= 0;
         }
      } catch (Exception e) {
         sampleStateCode = getSeventyOneConstant();

         try {
            while(true) {
               quotient /= 0;
            }
         } catch (Exception e1) {
            sampleStateCode = 48;
            TouchSample.TouchBatch batch = new TouchSample.TouchBatch(bsdkTouch);
            TouchSample.TouchBatch.assignEvents(batch, fromMotionEvent(event, pointerIndex));
            return batch;
         }
      }
   }

   public static int getZeroConstant() {
      return 0;
   }

   public static int getTwoConstant() {
      return 2;
   }

   public static int getSeventyOneConstant() {
      return 71;
   }

   /**
    * Produces seven elements in a fixed order: eventTime, posX, posY, pressure, touchMajor,
    * touchMinor, size, each float rounded to two decimals; the action is not included. JSONArray
    * rejects NaN or infinite doubles with JSONException, in which case null is returned.
    */
   public JSONArray toJson() {
      JSONArray array;
      try {
         array = (new JSONArray()).put(this.eventTime).put(this.roundTwoDecimals(this.posX));
      } catch (JSONException e) {
         return null;
      }

      if((sampleStateCode + checkAddendSample) * sampleStateCode % getTwoConstant() != 0) {
         sampleStateCode = 91;
         checkResidueSample = getSeventyOneConstant();
      }

      try {
         return array.put(this.roundTwoDecimals(this.posY)).put(this.roundTwoDecimals(this.pressure)).put(this.roundTwoDecimals(this.touchMajor)).put(this.roundTwoDecimals(this.touchMinor)).put(this.roundTwoDecimals(this.size));
      } catch (JSONException e) {
         return null;
      }
   }

   /**
    * Compares the stored position with the pointer's current coordinates by exact float equality;
    * a change on either axis counts as movement.
    */
   public boolean hasMoved(MotionEvent event, int pointerIndex) {
      float x = event.getX(pointerIndex);
      float y = event.getY(pointerIndex);
      if(this.posX == x) {
         if(this.posY == y) {
            return false;
         }

         if((sampleStateCode + checkAddendSample) * sampleStateCode % checkModulusSample != checkResidueSample) {
            sampleStateCode = 70;
            checkResidueSample = getSeventyOneConstant();
         }
      }

      return true;
   }

   /**
    * Pairs the sample list of one event with the bsdkTouch flag given at construction; events
    * stays null until assignEvents is called.
    */
   public static class TouchBatch {
      private List<TouchSample> events;
      private boolean bsdkTouch;
      public static int batchStateCode = 98;
      public static int batchCheckResidue;
      public static int batchCheckAddend = 1;
      public static int batchCheckModulus = 2;

      public TouchBatch(boolean bsdkTouch) {
         this.bsdkTouch = bsdkTouch;
      }

      /**
       * Stores the list reference in the given batch and returns the same list.
       */
      public static List assignEvents(TouchSample.TouchBatch batch, List events) {
         batch.events = events;
         if((batchStateCode + batchCheckAddend) * batchStateCode % batchCheckModulus != batchCheckResidue) {
            batchStateCode = threeConstant();
            batchCheckResidue = threeConstant();
         }

         return events;
      }

      public static int threeConstant() {
         return 3;
      }

      public List<TouchSample> getEvents() {
         if((batchStateCode + batchCheckAddend) * batchStateCode % batchCheckModulus != batchCheckResidue) {
            batchStateCode = threeConstant();
            batchCheckResidue = threeConstant();
         }

         return this.events;
      }

      public boolean isBsdkTouch() {
         boolean touch = this.bsdkTouch;
         if((batchStateCode + batchCheckAddend) * batchStateCode % batchCheckModulus != 0) {
            batchStateCode = 63;
            batchCheckAddend = 60;
         }

         return touch;
      }
   }
}
