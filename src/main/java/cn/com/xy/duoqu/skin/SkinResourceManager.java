/*
 * Looks up layouts, drawables, colors, dimensions, strings and id-typed values by resource name.
 * Each lookup resolves the name to an id in the skin context's package, then reads the value from
 * that same context's Resources. Only the layout inflater uses the caller's context instead. Until
 * setSkinContext runs, lookups use the context passed in, and each method ending in 2 just calls
 * its plain counterpart.
 */
package cn.com.xy.duoqu.skin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.xy.duoqu.log.LogManager;

/**
 * Finds resources by name in the skin: the package set by setSkinContext (the app itself in this
 * build), else in the context the caller gives. A name the skin lacks gives 0, null or -1.
 */
public class SkinResourceManager {

	/**
	 * Static, so it is shared by all callers and kept for the life of the process.
	 */
	private static Context skinContext;

	public static void setSkinContext(Context context, String packageName) {
		// Set first so that a failed package lookup below leaves the given context in place, and
		// lookups fall back to the app.
		skinContext = context;
		// A null package or the app's own package keeps the given context; any other package gets
		// its own context so its resources can be read.
		if (packageName != null && !packageName.equals(context.getPackageName())) {
			try {
				skinContext = context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			} catch (Exception e) {
				LogManager.e("SkinResourceManager", "no skin " + packageName);
			}
		}
	}

	private static Context skin(Context context) {
		return skinContext != null ? skinContext : context;
	}

	public static int getIdentifier(Context context, String name, String type) {
		Context ctx = skin(context);
		// Gives 0 when the name is not found. The id and the package name come from the same
		// context, so the id matches the Resources the getters read it from.
		return ctx.getResources().getIdentifier(name, type, ctx.getPackageName());
	}

	public static int getIdentifier2(Context context, String name, String type) {
		return getIdentifier(context, name, type);
	}

	public static View createViewFromResource(Context context, String layoutName, ViewGroup root, boolean attachToRoot) {
		int id = getIdentifier(context, layoutName, "layout");
		if (id == 0) {
			LogManager.e("SkinResourceManager", "no layout " + layoutName);
			return null;
		}
		// Inflates with the caller's context, while the id was looked up in the skin package.
		return LayoutInflater.from(context).inflate(id, root, attachToRoot);
	}

	public static Drawable getDrawable(Context context, String name) {
		int id = getIdentifier(context, name, "drawable");
		return id == 0 ? null : skin(context).getResources().getDrawable(id, null);
	}

	public static Drawable getDrawable2(Context context, String name) {
		return getDrawable(context, name);
	}

	public static int getColor(Context context, String name) {
		int id = getIdentifier(context, name, "color");
		// The -1 for a missing name is the same int as 0xFFFFFFFF, opaque white.
		return id == 0 ? -1 : skin(context).getResources().getColor(id, null);
	}

	public static int getColor2(Context context, String name) {
		return getColor(context, name);
	}

	public static float getDimension(Context context, String name) {
		int id = getIdentifier(context, name, "dimen");
		// Gives pixels scaled by the display metrics; for example, 10dp on a density 3.0 screen
		// gives 30.0.
		return id == 0 ? 0 : skin(context).getResources().getDimension(id);
	}

	public static String getString(Context context, String name) {
		int id = getIdentifier(context, name, "string");
		return id == 0 ? null : skin(context).getResources().getString(id);
	}

	/** The number that an item of type id holds (photo_width, photo_height), 0 when it has none. */
	public static int getIdValue(Context context, String name) {
		int id = getIdentifier(context, name, "id");
		if (id == 0) {
			return 0;
		}
		TypedValue value = new TypedValue();
		try {
			// Passing true follows references to the final value, and value.data then holds an
			// integer item's number.
			skin(context).getResources().getValue(id, value, true);
		} catch (Resources.NotFoundException e) {
			// A name with nothing behind it ends here as 0, the same as a missing name.
			return 0;
		}
		return value.data;
	}
}
