/*
 * Builds the three-level query menu tree, either restored from a per-user serialized file or
 * assembled from parallel default arrays. One top group is made per mainNames entry, and every
 * second-level group with its leaf entries is attached under the first top group. saveToFile
 * writes a list in the same serialized form that loadSaved reads. Both name the file by appending
 * the current user id, so a saved tree is only read back for that user.
 */
package com.ct.client.selfservice2.model;

import android.content.Context;

import com.zentarel.client.R;
import com.ct.client.common.Logger;
import com.ct.client.common.MyApplication;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class QueryCatalogData {
    /**
     * Base file name. The user id from MyApplication.commManager is appended to it, giving each
     * user a separate file.
     */
    private static String DATA_FILE_NAME = "querycatelogdata";

    public List<FirstLevelConfig> groups;

    /**
     * mainNames, mainIcons, mainIds and mainCodes are read by the same index. The loop runs over
     * mainNames.length, so the other three must be at least as long.
     */
    private String[] mainNames = new String[] { "手机"};

    /**
     * The first string of each row is the second-level title and the rest are leaf titles, so leaf
     * n reads subNames[i][n + 1]. The first row has six strings for five leaves.
     */
    private String[][] subNames = new String[][] {
            { "套餐", "实时话费", "套餐用量", "流量查询", "历史话费", "缴费记录"},
            { "积分", "积分查询", "积分兑换", "兑换记录" },
            { "办理", "增值业务办理"},
            { "订单", "商城订单", "充值订单", "业务办理订单", "快速订单查询"},
            { "附近", "附近营业厅" }

    };

    private int[] mainIcons = new int[] {
            R.drawable.ic_querycatelog_popwin_sj
    };

    private String[] mainIds = new String[] { "1" };

    /**
     * Row lengths drive the leaf loop, so each subIcons row sets how many leaves its group gets.
     * It must not be longer than the matching subCodes row, or than the subNames row minus one.
     */
    private int[][] subIcons = new int[][] {
            { R.drawable.ic_query_sshf, R.drawable.ic_inquiry_child_taocan, R.drawable.ic_query_llcx, R.drawable.ic_query_lszd, R.drawable.ic_query_jfjl },
            { R.drawable.ic_query_jfcx, R.drawable.ic_query_jfrh, R.drawable.ic_query_jfrhjl },
            { R.drawable.ic_query_zzyw },
            { R.drawable.ic_query_scdd, R.drawable.ic_query_czdd, R.drawable.ic_query_ywbldd, R.drawable.ic_query_kscxdd },
            { R.drawable.ic_query_zbyyt} };

    private String[] mainCodes = new String[] { "80001" };

    /**
     * Leaf codes become linkUrl, matched to subIcons by row and column.
     */
    private String[][] subCodes = new String[][] {
            { "80010", "10001", "30017", "10003", "10004" },
            { "30014", "30015", "80020" },
            { "80026" },
            { "100003", "100004","100005" ,"80025"},
            {"30006"} };


    /**
     * With saved true, the per-user file is tried first and defaults are built if it cannot be
     * read. With false, defaults are always built. loadSaved reads
     * MyApplication.commManager.userId before its try block, so commManager must be set when saved
     * is true.
     */
    public QueryCatalogData(Context context, boolean saved) {
        /**
         * 先读取保存的数据文件，失败则使用此处构造的默认数据
         */
        if (saved) {
            if (!loadSaved(context)) {
                buildDefaults();
            }
        } else {
            buildDefaults();
        }
    }

    private void buildDefaults() {
        groups = new ArrayList<FirstLevelConfig>();
        for (int i = 0; i < mainNames.length; ++i) {
            FirstLevelConfig group = new FirstLevelConfig();
            // resId holds a drawable resource id.
            group.resId = mainIcons[i];
            group.title = mainNames[i];
            group.linkUrl = mainCodes[i];
            // The three levels differ in actionType: a top group takes mainIds[i], a second-level
            // group "2" and a leaf "3". All levels get linkType "1" and showSort "0".
            group.linkType = "1";
            group.actionType = mainIds[i];
            group.showSort = "0";
            groups.add(group);

        }
        List<SecondLevelConfig> secondlevel = new ArrayList<SecondLevelConfig>();
        for (int i = 0; i < subIcons.length; ++i) {
            SecondLevelConfig second = new SecondLevelConfig();
            // Second-level groups get a title but no icon or link. Only top groups and leaves
            // carry resId and linkUrl.
            second.title = subNames[i][0];
            second.linkType = "1";
            second.actionType = "2";
            second.showSort = "0";


            List<ThirdLevelConfig> thirdLevel = new ArrayList<ThirdLevelConfig>();
            for (int n = 0; n < subIcons[i].length; ++n) {
                ThirdLevelConfig third = new ThirdLevelConfig();
                third.resId = subIcons[i][n];
                third.title = subNames[i][n + 1];
                third.linkUrl = subCodes[i][n];
                third.linkType = "1";
                third.actionType = "3";
                third.showSort = "0";
                thirdLevel.add(third);
            }

            second.children = thirdLevel;
            secondlevel.add(second);
        }

        // Every second-level group goes under the first top group, so mainNames must not be empty.
        // Any further top groups get no children assigned here.
        groups.get(0).children = secondlevel;
    }

    private boolean loadSaved(Context context) {
        boolean success = false;
        String dataFile = context.getFilesDir().getAbsolutePath() + "/" + DATA_FILE_NAME
                + MyApplication.commManager.userId;
        Logger.log("saveNewData path = " + dataFile);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(dataFile);
            // A missing file returns false silently. Any other read failure is printed and also
            // returns false, so the constructor falls back to defaults.
            ObjectInputStream ois = new ObjectInputStream(fis);
            @SuppressWarnings("unchecked")
            List<FirstLevelConfig> groupInternal = (List<FirstLevelConfig>) ois.readObject();
            ois.close();
            // groups is assigned only after a complete read, so a failed load never leaves a
            // partial tree behind.
            groups = groupInternal;
            success = true;
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This close covers the paths where ois was never created. After a successful
            // ois.close(), closing the file stream again has no further effect.
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                }
            }
        }
        return success;
    }

    /**
     * Overwrites the current user's file with data written as a single serialized object. Elements
     * that are not Serializable make the write fail, and that failure is only printed. A file that
     * cannot be opened is ignored silently.
     */
    public static void saveToFile(Context context, List<FirstLevelConfig> data) {
        String dataFile = context.getFilesDir().getAbsolutePath() + "/" + DATA_FILE_NAME
                + MyApplication.commManager.userId;
        Logger.log("saveNewData path = " + dataFile);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(dataFile);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(data);
            oos.close();
        } catch (FileNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

}
