/*
 * Keeps one promotional image backed by a file in app-private storage. setUrl must run first: it
 * resolves the address and derives the cache file name. load then fills drawable from that file,
 * downloading it first when the file is missing or empty. clearStaleFiles deletes prefixed cache
 * files that no game list icon or banner still names. Every step goes through the shared
 * UnionManager.activity.
 */
package com.midavel.union.android;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public final class CachedImage {
	
	public String fileName;
	private String url;
	public Drawable drawable;
	
	/**
	 * Prepended to any address that does not start with "http".
	 */
	private final String prefix;
	
	public CachedImage(String prefix) {
		this.prefix = prefix;
	}
	
	/**
	 * Builds a lookup of the icon and banner file names of all game list items, then deletes
	 * private files carrying the cache prefix that are not in it.
	 */
	public static void clearStaleFiles() {
		Map<String, Integer> fnm = new HashMap<String, Integer>();
		for (int i = 0; i < GameList.gameList.size(); i++) {
			UnionItem item = GameList.gameList.get(i);
			fnm.put(item.icon.fileName, 1);
			fnm.put(item.banner.fileName, 1);
		}
		String[] list = UnionManager.activity.fileList();
		for (int i = 0; i < list.length; i++) {
			if (list[i].startsWith(CACHE_FILE_NAME_PREFIX) && !fnm.containsKey(list[i])) {
				UnionManager.activity.deleteFile(list[i]);
			}
		}
	}
	
	public final void setUrl(String url) {
		// An empty url returns early and leaves the earlier url and fileName in place; "https"
		// addresses also pass the "http" test.
		if (TextUtils.isEmpty(url)) return;
		if (!url.startsWith("http")) {
			url = new StringBuilder(String.valueOf(prefix)).append(url).toString();
		}
		this.url = url;
		// The name is the prefix plus the md5 of the full url, so the same url maps to the same
		// file on every run.
		this.fileName = String.format("%s%s", CACHE_FILE_NAME_PREFIX, Utils.md5(this.url));
	}
	
	public final void load() {
		if (TextUtils.isEmpty(this.url) || TextUtils.isEmpty(this.fileName)) return;
		this.loadOrDownload();
		// If decoding gave no bitmap, the cached file is treated as corrupt: it is deleted so the
		// second pass downloads it again.
		if (this.drawable == null || ((BitmapDrawable)this.drawable).getBitmap() == null) {
			UnionManager.activity.getFileStreamPath(this.fileName).delete();
			this.loadOrDownload();	
		}
	}
	
	private void loadOrDownload() {
		File f = UnionManager.activity.getFileStreamPath(this.fileName);
        if (!f.exists() || f.length() == 0) {
        	InputStream is = Utils.openStream(this.url);
            if (is != null) {
            	String fileName = this.fileName;
            	InputStream bis = null;
            	FileOutputStream fos = null;
            	boolean downloadFails = false;
      	        try {
      	          bis=is;
      	          // Private mode overwrites any old file.
      	          fos = UnionManager.activity.openFileOutput(fileName, Context.MODE_PRIVATE);
      	          int b;
      	          while ((b = bis.read()) != -1) {
      	            fos.write(b);
      	          }
      	        } catch (Exception e) {
      	        	e.printStackTrace(System.err);
      	        	downloadFails = true;
      	        } finally {
      	          if (bis != null) {
      	            try {
      	              bis.close();
      	            } catch (IOException e) {
      	              e.printStackTrace(System.err);
      	            }
      	          }
      	          if (fos != null) {
      	            try {
      	              fos.close();
      	            } catch (IOException e) {
      	              e.printStackTrace(System.err);
      	            }
      	          }
      	        }
      			f = UnionManager.activity.getFileStreamPath(fileName);
      			// A failed or empty download leaves no file behind, so a later load retries
      			// instead of decoding nothing.
      			if (downloadFails || (f.exists() && f.length() == 0)) {
      				f.delete();
      			}
            }
        }
        // Decoding reads the cached file on both paths; any failure is only logged and drawable
        // keeps its previous value.
        try {
			InputStream is = UnionManager.activity.openFileInput(this.fileName);
	        this.drawable = new BitmapDrawable(is);
	        is.close();
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	private static final String CACHE_FILE_NAME_PREFIX = "midavel.union_";
}
