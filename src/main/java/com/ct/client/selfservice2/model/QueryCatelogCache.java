/*
 * Holds the query catalog tree of first-, second- and third-level entries. The tree is either read
 * from a serialized file in the app's internal storage or built from the built-in tables when
 * loading is off or fails. saveCache writes a tree to the same file, so a later instance created
 * with loadFromFile set reads it back. The built-in tree has one top entry whose second level
 * holds the groups and their leaf entries.
 */
package com.ct.client.selfservice2.model;

import android.content.Context;

import com.ct.client.R;
import com.ct.client.common.Logger;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QueryCatelogCache {

	/**
	 * File name under Context.getFilesDir(), shared by loadCache and saveCache.
	 */
	private static String CACHE_FILE_NAME = "querycatelogdata";

	private String[] topLevelNames = new String[] { "手机" };

	/**
	 * Each row starts with the group title and continues with leaf titles, so every row is one
	 * longer than the matching rows of leafIcons and leafLinkUrls.
	 */
	private String[][] titles = new String[][] {
			new String[] { "套餐", "实时话费", "套餐用量", "流量查询", "历史话费", "缴费记录" },
			new String[] { "积分", "积分查询", "积分兑换", "兑换记录" }, new String[] { "办理", "增值业务办理" },
			new String[] { "订单", "商城订单", "充值订单", "业务办理订单", "快速订单查询" },
			new String[] { "附近", "附近营业厅" } };

	/**
	 * topIcons, topActionTypes and topLinkUrls are indexed in step with topLevelNames, so they
	 * need at least as many entries.
	 */
	private int[] topIcons = new int[] { R.drawable.ic_querycatelog_popwin_sj };

	private String[] topActionTypes = new String[] { "1" };

	private int[][] leafIcons = new int[][] {
			new int[] { R.drawable.ic_query_sshf, R.drawable.ic_inquiry_child_taocan, R.drawable.ic_query_llcx,
					R.drawable.ic_query_lszd, R.drawable.ic_query_jfjl },
			new int[] { R.drawable.ic_query_jfcx, R.drawable.ic_query_jfrh, R.drawable.ic_query_jfrhjl },
			new int[] { R.drawable.ic_query_zzyw }, new int[] { R.drawable.ic_query_scdd, R.drawable.ic_query_czdd,
					R.drawable.ic_query_ywbldd, R.drawable.ic_query_kscxdd }, new int[] { R.drawable.ic_query_zbyyt } };

	private String[] topLinkUrls = new String[] { "80001" };

	private String[][] leafLinkUrls = new String[][] { new String[] { "80010", "10001", "30017", "10003", "10004" },
			new String[] { "30014", "30015", "80020" }, new String[] { "80026" },
			new String[] { "100003", "100004", "100005", "80025" }, new String[] { "30006" } };

	public List<QueryCatelogFst> catalogs;
	

	/**
	 * With loadFromFile true, the cache file is tried first and the defaults are built only if
	 * loading returns false; with false, the defaults are always built.
	 */
	public QueryCatelogCache(Context context, boolean loadFromFile) {
		if (loadFromFile) {
			if (!loadCache(context)) {
				buildDefaults();
			}
		} else {
			buildDefaults();
		}
	}

	// 根据各种预定义的数据，构造默认的数据对象
	private void buildDefaults() {
		catalogs = new ArrayList<QueryCatelogFst>();
		for (int i = 0; i < topLevelNames.length; i++) {
			QueryCatelogFst catalog = new QueryCatelogFst();
			catalog.iconRes = topIcons[i];
			catalog.title = topLevelNames[i];
			catalog.linkUrl = topLinkUrls[i];
			catalog.linkType = "1";
			catalog.actionType = topActionTypes[i];
			catalog.showSort = "0";
			catalogs.add(catalog);
		}

		// 添加子菜单-----------------------------------------------------------------
		List<QueryCatelogSecnd> secnds = new ArrayList<QueryCatelogSecnd>();
		// The group count comes from leafIcons, so titles and leafLinkUrls need at least as many
		// rows, and each leafIcons row sets the leaf count for its group.
		for (int group = 0; group < leafIcons.length; group++) {
			QueryCatelogSecnd secnd = new QueryCatelogSecnd();
			secnd.title = titles[group][0];
			secnd.linkType = "1";
			secnd.actionType = "2";
			secnd.showSort = "0";

			List<QueryCatelogThd> thirds = new ArrayList<QueryCatelogThd>();
			for (int leaf = 0; leaf < leafIcons[group].length; leaf++) {
				QueryCatelogThd third = new QueryCatelogThd();
				third.iconRes = leafIcons[group][leaf];
				// The offset of one skips the group title in column 0; for group 1, leaf 0 takes
				// "积分查询".
				third.title = titles[group][leaf + 1];
				third.linkUrl = leafLinkUrls[group][leaf];
				third.linkType = "1";
				third.actionType = "3";
				third.showSort = "0";
				thirds.add(third);
			}
			secnd.thirdLevel = thirds;

			secnds.add(secnd);
		}
		// Every group is placed under the first top entry, so any further top-level names would
		// keep the empty second level they start with.
		catalogs.get(0).secondLevel = secnds;
	}

	/**
	 * Returns true only when the file opens and its object is read. A missing file returns false
	 * silently, other errors are printed and return false, and the input stream is closed in
	 * finally either way.
	 */
	private boolean loadCache(Context context) {
		String internalPath = context.getFilesDir().getAbsolutePath() + "/";
		String path = internalPath + CACHE_FILE_NAME;
		Logger.log("saveNewData path = " + path);

		FileInputStream fin = null;
		try {
			fin = new FileInputStream(path);
			ObjectInputStream ois = new ObjectInputStream(fin);
			@SuppressWarnings("unchecked")
			List<QueryCatelogFst> item = (List<QueryCatelogFst>) ois.readObject();
			ois.close();
			catalogs = item;
			return true;
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fin != null) {
				try {
					fin.close();
				} catch (Exception e) {
				}
			}
		}
		return false;
	}

	/**
	 * Overwrites the cache file with the serialized list; QueryCatelogItem and the ArrayLists it
	 * holds are Serializable. A FileNotFoundException is ignored silently and other errors are
	 * only printed, so the caller never learns whether the write succeeded.
	 */
	public static void saveCache(Context context, List<QueryCatelogFst> catalogs) {
		String internalPath = context.getFilesDir().getAbsolutePath() + "/";
		String path = internalPath + CACHE_FILE_NAME;
		Logger.log("saveNewData path = " + path);

		FileOutputStream fout = null;
		try {
			fout = new FileOutputStream(path);
			ObjectOutputStream oos = new ObjectOutputStream(fout);
			oos.writeObject(catalogs);
			oos.close();
		} catch (FileNotFoundException e) {
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (Exception e) {
				}
			}
		}
	}

}
