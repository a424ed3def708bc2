/*
 * Static helpers with no shared state: a loading dialog, an MD5 hex digest, bitmap decoding,
 * scaling, alpha and reflection effects, date arithmetic on formatted strings, one-letter icons,
 * theme wrapping, screen metrics, phone-number matching and toasts. The icon builders draw on
 * randomColor, and scaleDrawable goes through drawableToBitmap first. Each date helper builds its
 * own SimpleDateFormat per call, so no formatter is shared between threads.
 */
package com.android.mmj.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

import java.security.MessageDigest;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressLint("InlinedApi")
public class AppUtils {

	public static ProgressDialog createLoadingDialog(final Context ctx, boolean cancelable, final String title, DialogInterface.OnCancelListener listener) {
		// The dialog is already on screen after this call; its content is replaced below.
		ProgressDialog dlg = ProgressDialog.show(ctx, title, title, true);
		// Inflated with no parent and attached only through setContentView, so the stock progress
		// layout and its message are swapped for R.layout.loading.
		View v = LayoutInflater.from(ctx.getApplicationContext()).inflate(R.layout.loading, null);
		final TextView textView = (TextView) v.findViewById(R.id.tvTitle);
		// A null title hides the title view instead of showing empty text.
		if (textView != null && title != null) {
			textView.setVisibility(View.VISIBLE);
			textView.setText(title);
		} else {
			textView.setVisibility(View.GONE);
		}
		dlg.setContentView(v);
		dlg.setCancelable(cancelable);
		dlg.setOnCancelListener(listener);
		return dlg;
	}

	/**
	 * md5加密
	 * 
	 * @param string
	 * @return
	 */
	public static String md5(final String string) {
		MessageDigest messageDigest = null;
		try {
			messageDigest = MessageDigest.getInstance("MD5");
		} catch (Exception e) {
			e.printStackTrace();
			// When no MD5 provider exists the caller gets an empty string rather than an
			// exception.
			return "";
		}
		// Each char is narrowed to its low 8 bits, so the digest equals the MD5 of the string's
		// ISO-8859-1 bytes for chars up to U+00FF; higher chars keep only their low byte.
		char[] chars = string.toCharArray();
		byte[] bytes = new byte[chars.length];
		for (int i = 0; i < chars.length; i++) {
			bytes[i] = (byte) chars[i];
		}
		byte[] digest = messageDigest.digest(bytes);
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// Masking gives 0..255; values below 16 get a leading zero so every byte yields two
			// hex digits, e.g. 0x0a becomes "0a", for 32 lowercase chars in all.
			int val = digest[i] & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
	}

	public static Bitmap changeBitmapAlpha(Bitmap bitmap, final int alpha) {
		int[] argb = new int[bitmap.getWidth() * bitmap.getHeight()];

		bitmap.getPixels(argb, 0, // offset
				bitmap.getWidth(), // stride
				0, 0, // x,y
				bitmap.getWidth(), bitmap.getHeight());// width ,height
		// alpha is a percentage mapped with integer division: 50 gives 127, 100 gives 255; each
		// pixel keeps its RGB and has its alpha replaced, not multiplied.
		int alphaByte = alpha * 255 / 100;
		for (int i = 0; i < argb.length; i++) {
			argb[i] = (alphaByte << 24) | (argb[i] & 0x00FFFFFF);
		}
		// A new ARGB_8888 bitmap is returned; the input bitmap's pixels are not modified.
		bitmap = Bitmap.createBitmap(argb, bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		return bitmap;
	}

	public static Bitmap loadScaledBitmap(final String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// The first decode only fills outWidth and outHeight, allocating no pixels.
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opts);
		opts.inJustDecodeBounds = false;
		// Sample size aims for about 200 pixels of height: a 1000-pixel image gives 5; anything
		// under 200 truncates to 0 and is forced to 1.
		int ratio = (int) (opts.outHeight / (float) 200);
		if (ratio == 0)
			ratio = 1;
		opts.inSampleSize = ratio;
		return BitmapFactory.decodeFile(path, opts);
	}

	/**
	 * 图片缩放
	 * 
	 * @param drawable
	 * @param w
	 * @param h
	 * @return
	 */
	public static Drawable scaleDrawable(final Drawable drawable, final int w, final int h) {
		// 取得Drawable的长宽
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();

		// 取得想要缩放的matrix参数
		Bitmap original = drawableToBitmap(drawable);
		Matrix matrix = new Matrix();
		// Factors are target over intrinsic size, e.g. a 100x50 drawable scaled to 200x200 uses
		// 2.0 and 4.0.
		float scaleWidth = ((float) w / width);
		float scaleHeight = ((float) h / height);
		matrix.postScale(scaleWidth, scaleHeight);
		// 得到新的图片
		Bitmap bitmap = Bitmap.createBitmap(original, 0, 0, width, height, matrix, true);
		return new BitmapDrawable(bitmap);
	}

	/**
	 * 图片缩放
	 * 
	 * @param bitmap
	 * @param w
	 * @param h
	 * @return
	 */
	public static Bitmap scaleBitmap(final Bitmap bitmap, final int w, final int h) {

		// 获得图片的宽，高
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();

		// 计算缩放比例
		float scaleWidth = ((float) w / width);
		// Width and height scale independently, so the aspect ratio is not kept unless w and h are
		// proportional.
		float scaleHeight = ((float) h / height);

		// 取得想要缩放的matrix参数
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);

		// 得到新的图片
		return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
	}

	/**
	 * drawable 转 bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(final Drawable drawable) {
		int width = drawable.getIntrinsicWidth();
		int height = drawable.getIntrinsicHeight();
		// An opaque drawable gets RGB_565, half the memory per pixel and no alpha; anything else
		// keeps ARGB_8888.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bitmap);
		// Bounds must cover the bitmap or draw would paint at the drawable's old bounds; this also
		// changes the bounds of the drawable passed in.
		drawable.setBounds(0, 0, width, height);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap createReflectedBitmap(final String path) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decodes at a quarter of the width and height to save memory.
		opts.inSampleSize = 4;
		Bitmap bitmap = BitmapFactory.decodeFile(path, opts);

		final int imageW = bitmap.getWidth();

		final int imageH = bitmap.getHeight();
		final int reflectionGap = 4;

		// The matrix used to flip the image
		final Matrix flip = new Matrix();
		flip.preScale(1, -1);
		Bitmap originalImage = bitmap;
		// Bitmap representing the real image, flipped upside down
		Bitmap flippedImage = Bitmap.createBitmap(originalImage, 0, imageH / 2, imageW, imageH / 2, flip, false);
		// Bitmap representing the reflection image
		Bitmap reflectedImage = Bitmap.createBitmap(imageW, (imageH / 2) + imageH, Bitmap.Config.ARGB_8888);
		// Draw to render the reflection image
		final Canvas drawCanvas = new Canvas(reflectedImage);
		// Draw the original image
		drawCanvas.drawBitmap(originalImage, 0, 0, null);
		// Draw the gap
		drawCanvas.drawRect(0, imageH, imageW, imageH + reflectionGap, new Paint());
		// Draw the reflection
		drawCanvas.drawBitmap(flippedImage, 0, imageH + reflectionGap, null);
		// Build the shader
		final Shader shader = new LinearGradient(0, originalImage.getHeight(), 0, reflectedImage.getHeight() + reflectionGap, 0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP);
		// Apply the shader to the paint
		final Paint paint = new Paint();
		paint.setShader(shader);
		// Set the Transfer mode to be porter duff and destination in
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		// Draw a rectangle using the paint with our linear gradient
		drawCanvas.drawRect(0, imageH, imageW, reflectedImage.getHeight() + reflectionGap, paint);
		return reflectedImage;
	}

	/**
	 * 给指定的时间加上N天
	 * 
	 * @param day
	 *            (yyyy-MM-dd)
	 * @param addDays
	 * @return
	 */
	public static Date addDaysToDate(final String day, final int addDays) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd");
		java.util.Date date = null;
		try {
			// Strict parsing rejects dates such as "2015-02-30"; every parse failure surfaces as
			// an unchecked RuntimeException.
			format.setLenient(false);
			date = new java.sql.Date(format.parse(day).getTime());
		} catch (java.text.ParseException e) {
			throw new RuntimeException("time change error");
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DATE);
		calendar.set(Calendar.YEAR, y);
		calendar.set(Calendar.MONTH, m);
		// Calendar is lenient, so overflowing days roll into later months: "2015-01-30" plus 5
		// gives 2015-02-04, and negative addDays go back.
		calendar.set(Calendar.DATE, d + addDays);
		// The result is midnight local time of the target day as a java.sql.Date.
		return new Date(calendar.getTimeInMillis());
	}

	/**
	 * 给指定的时间加上N月
	 * 
	 * @param day
	 *            (yyyy-MM)
	 * @param addMonths
	 * @return
	 */
	public static Date addMonthsToDate(final String day, final int addMonths) {
		java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM");
		java.util.Date date = null;
		try {
			format.setLenient(false);
			// "yyyy-MM" parses to the first day of that month, so the result is always a first of
			// month.
			date = new java.sql.Date(format.parse(day).getTime());
		} catch (java.text.ParseException e) {
			throw new RuntimeException("time change error");
		}
		Calendar calendar = new GregorianCalendar();
		calendar.setTime(date);
		int y = calendar.get(Calendar.YEAR);
		int m = calendar.get(Calendar.MONTH);
		int d = calendar.get(Calendar.DATE);
		calendar.set(Calendar.YEAR, y);
		// Month overflow rolls the year: "2015-11" plus 3 gives 2016-02-01.
		calendar.set(Calendar.MONTH, m + addMonths);
		return new Date(calendar.getTimeInMillis());
	}

	/**
	 * 根据指定字符串返回所需要的字符图片
	 * 
	 * @param text
	 * @return
	 */
	public static Bitmap createLetterIcon(final String text) {
		// A 48x48 icon filled with a random opaque colour.
		Bitmap bm = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		int color = AppUtils.randomColor();
		canvas.drawColor(color);
		// drawARGB uses SRC_OVER, so a fully transparent colour leaves the background unchanged.
		canvas.drawARGB(0, 0, 0, 0);
		Paint p = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(36);
		p.setAntiAlias(true);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setTextAlign(Paint.Align.CENTER);
		p.setColor(Color.WHITE);
		// Draws only the first char, centred at x 24 with its baseline at y 36 for size 36 text;
		// an empty string throws from substring.
		canvas.drawText(text.substring(0, 1), 24, 36, p);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bm;
	}

	/**
	 * 根据指定字符串返回所需要的字符图片
	 * 
	 * @param text
	 * @param colorStr
	 * @return
	 */
	public static Bitmap createColorLetterIcon(final String text, final String colorStr) {
		// A 144x144 version of createLetterIcon, every size three times larger.
		Bitmap bm = Bitmap.createBitmap(144, 144, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bm);
		try {
			int color = Color.parseColor(colorStr);
			canvas.drawColor(color);
		} catch (Exception e) {
			int color = AppUtils.randomColor();
			canvas.drawColor(color);
			e.printStackTrace();
		}

		canvas.drawARGB(0, 0, 0, 0);
		Paint p = new Paint(Paint.DEV_KERN_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
		p.setTextSize(112);
		p.setAntiAlias(true);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		p.setTextAlign(Paint.Align.CENTER);
		p.setColor(Color.WHITE);
		// First char centred at x 72 with its baseline at y 112.
		canvas.drawText(text.substring(0, 1), 72, 112, p);
		canvas.save(Canvas.ALL_SAVE_FLAG);
		canvas.restore();
		return bm;
	}

	/**
	 * 主题适配
	 * 
	 * @param context
	 * @return
	 */
	public static Context wrapThemeContext(final Context context) {
		Context returnContext = context;
		int apiLevel = android.os.Build.VERSION.SDK_INT;
		// API 21 and above get Material Light, API 11 to 20 Holo Light, and older devices the
		// context unchanged.
		if (apiLevel >= Build.VERSION_CODES.LOLLIPOP) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				returnContext = new ContextThemeWrapper(context, android.R.style.Theme_Material_Light);
			}
		} else if (apiLevel >= Build.VERSION_CODES.HONEYCOMB) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				returnContext = new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light);
			}
		}
		return returnContext;
	}

	/**
	 * Decodes a bitmap from the given resource id.
	 */
	public static Bitmap loadBitmapResource(final Context context, final int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	public static int randomColor() {
		Random random = new Random();

		// 获得两位十六进制的颜色值
		String red = Integer.toHexString(random.nextInt(256)).toUpperCase();
		String green = Integer.toHexString(random.nextInt(256)).toUpperCase();
		String blue = Integer.toHexString(random.nextInt(256)).toUpperCase();

		// 判断是否是两位，如果是一位，高位补0
		red = red.length() == 1 ? "0" + red : red;
		green = green.length() == 1 ? "0" + green : green;
		blue = blue.length() == 1 ? "0" + blue : blue;
		String returnValue = "#" + red + green + blue;

		System.out.println(returnValue);
		// A six-digit colour string parses with alpha FF, so the colour is always opaque.
		return Color.parseColor(returnValue);
	}

	/**
	 * 获取应用运行的最顶层的ACTIVITY名称
	 * 
	 * @param context
	 * @return
	 */
	public static String getTopActivityName(final Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task and takes the first; an empty list throws from get(0).
		List<ActivityManager.RunningTaskInfo> taskList = am.getRunningTasks(1);
		ActivityManager.RunningTaskInfo task = taskList.get(0);
		return task.topActivity.getClassName();
	}

	/**
	 * 客户性别转化
	 * 
	 * @param context
	 * @param gender
	 * @return
	 */
	public static String genderToString(final Context context, final String gender) {
		// "1" maps to male, "0" to female, and any other value falls back to male; a null gender
		// throws.
		if (gender.equals("1")) {
			return context.getString(R.string.male);
		} else if (gender.equals("0")) {
			return context.getString(R.string.female);
		}
		return context.getString(R.string.male);
	}

	/**
	 * 客户性别转化
	 * 
	 * @param context
	 * @param gender
	 * @return
	 */
	public static int genderToCode(final Context context, final String gender) {
		// Inverse of genderToString, comparing against the localised strings; unmatched text
		// yields 1, the same as male.
		int returnValue = 1;
		if (gender.equals(context.getString(R.string.male))) {
			returnValue = 1;
		} else if (gender.equals(context.getString(R.string.female))) {
			returnValue = 0;
		}
		return returnValue;
	}

	/**
	 * 获取系统当前时间 返回格式 "yyyy年MM月dd日 HH:mm:ss.SSS"
	 * 
	 */
	public static String getCurrentDateTime() {
		String currentDateTime = "";
		// Formatted in the device's default time zone and locale.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss.SSS");
		java.util.Date date = new java.util.Date(System.currentTimeMillis());
		currentDateTime = dateFormat.format(date);
		return currentDateTime;
	}

	/**
	 * 获取系统当前时间 返回格式 "yyyy-MM-dd"
	 * 
	 */
	public static String getCurrentDate() {
		String currentDate = "";
		java.util.Date d = new java.util.Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		currentDate = sdf.format(d);
		return currentDate;
	}

	/**
	 * 获取设备屏幕高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenHeight(final Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	/**
	 * 获取设备像素密度
	 * 
	 * @param context
	 * @return
	 */
	public static float getDensity(final Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm.density;
	}

	/**
	 * 获取设备屏幕宽度
	 * 
	 * @param context
	 * @return
	 */
	public static int getScreenWidth(final Context context) {
		DisplayMetrics dm = new DisplayMetrics();
		dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	/**
	 * 验证是否是手机号
	 * 
	 * @param phone
	 * @return
	 */
	public static boolean isValidPhone(final String phone) {
		// Eleven digits: prefixes 13x, 170, 176, 177, 178, 145, 147, 15x other than 154, or 18x,
		// then eight more digits; "15912345678" matches, "15412345678" does not.
		String regex = "^((13[0-9])|(17[0678])|(14[57])|(15[^4,\\D])|(18[0-9]))\\d{8}$";
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(phone);
		return matcher.matches();
	}

	/**
	 * 返回deviceTime与"1970-01-01 08:00:00"之间的毫秒时间差（绝对值）
	 * 
	 * @param deviceTime
	 *            (yyyy-MM-dd HH:mm:ss)
	 * @return
	 */
	public static String getEpochOffsetMillis(final String deviceTime) throws ParseException {
		// Both strings are parsed in the same default time zone, so a fixed zone offset cancels;
		// "1970-01-01 08:00:01" gives "1000".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date deviceDate = sdf.parse(deviceTime);
		SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		java.util.Date epochDate = sdf2.parse("1970-01-01 08:00:00");
		// The absolute value makes times before the reference point positive as well.
		long epochOffsetMillis = deviceDate.getTime() - epochDate.getTime() > 0 ? deviceDate.getTime() - epochDate.getTime() : epochDate.getTime()
				- deviceDate.getTime();
		return String.valueOf(epochOffsetMillis);
	}

	/**
	 * 通过系统级弹出式信息提示框弹出指定的提示信息（Toast.LENGTH_SHORT）
	 * 
	 * @param message
	 */
	public static void showToast(final String message) {
		// Uses the application context, so no Activity is needed; like any Toast it needs a thread
		// with a Looper.
		Toast.makeText(LeSeeApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
	}

}
