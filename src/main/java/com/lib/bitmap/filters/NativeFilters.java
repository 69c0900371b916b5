/*
 * Turns Android bitmaps into flat ARGB pixel arrays, hands them to filter routines in the
 * NativeBitmapFilters library, and wraps each returned array in a new ARGB_8888 bitmap of the same
 * size. Every public apply method follows the same steps: read the width and height, convert with
 * toPixelArray, return null if conversion fails, then call one native routine with a fixed
 * strength or fresh random values. The input bitmap is only read and never changed.
 */
package com.lib.bitmap.filters;

import android.graphics.Bitmap;

import java.util.Random;

/**
 * 
 * Class used to apply filters to bitmaps
 * using native code
 * 
 * 
 */
public abstract class NativeFilters {

	private native static int[] doLomoish(int[] srcPixels, int w, int h, float jitter, float randomShift);
	private native static int[] doDocumentary(int[] srcPixels, int w, int h, float randomShift1, float randomShift2);
	private native static int[] doColorTemperature(int[] srcPixels, int w, int h, float temperature);
	private native static int[] doVignette(int[] srcPixels, int w, int h, float strength);
	private native static int[] doPosterize(int[] srcPixels, int w, int h);
	private native static int[] doFillLight(int[] srcPixels, int w, int h, float strength);
	private native static int[] doFisheye(int[] srcPixels, int w, int h, float strength);

	/**
	 * The library loads when the class is first used, so a missing library fails there, before any
	 * native method can be called.
	 */
	static
	{
		System.loadLibrary("NativeBitmapFilters");
	}
	
	/**
	 * Converts a bitmap to an int[] appropriate to be feed to 'native' filters
	 */
	public static int[] toPixelArray(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		int[] pixels;
		
		// ARGB_8888 bitmaps can be read directly; any other config needs an ARGB_8888 copy first
		// so every int holds one packed ARGB pixel.
		if (b.getConfig() == Bitmap.Config.ARGB_8888)
		{
			pixels = new int[w * h];
			
			// Passing w as the stride packs rows back to back, so pixel (x, y) sits at index y * w
			// + x.
			b.getPixels(pixels, 0, w, 0, 0, w, h);
		}
		else
		{
			// The copy is immutable and used only for reading; the caller's bitmap is not
			// replaced.
			b = b.copy(Bitmap.Config.ARGB_8888, false);
			if (b == null)
			{
				return null;
			}
			pixels = new int[w * h];
			
			b.getPixels(pixels, 0, w, 0, 0, w, h);
		}
		
		return pixels;
	}
	
	/**
	 * Applies a Lomoish filter
	 */
	public static Bitmap applyLomoish(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
		
		// The seed is the current time in milliseconds, so two calls in the same millisecond get
		// the same pair of random values and give the same result.
		Random rand = new Random(System.currentTimeMillis());
		
		int[] outPixels = doLomoish(pixels, w, h, rand.nextFloat(), rand.nextFloat());
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyDocumentary(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
		
		Random rand = new Random(System.currentTimeMillis());
		
		int[] outPixels = doDocumentary(pixels, w, h, rand.nextFloat(), rand.nextFloat());
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyColorTemperature(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
				
		// The strength is a fixed constant, so this filter gives the same output for the same
		// input every time.
		int[] outPixels = doColorTemperature(pixels, w, h, 0.9f);
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyVignette(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
				
		int[] outPixels = doVignette(pixels, w, h, 0.5f);
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyPosterize(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
				
		int[] outPixels = doPosterize(pixels, w, h);
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyFillLight(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
				
		int[] outPixels = doFillLight(pixels, w, h, 0.8f);
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
	
	public static Bitmap applyFisheye(Bitmap b)
	{
		int w = b.getWidth();
		int h = b.getHeight();
		
		int[] pixels = toPixelArray(b);
		if (pixels == null)
			return null;
				
		int[] outPixels = doFisheye(pixels, w, h, 0.5f);
		
		return Bitmap.createBitmap(outPixels, w, h, Bitmap.Config.ARGB_8888);
	}
}
