/*
 * Keeps scanned documents and their pages in a greenDAO SQLite database, and removes the files
 * behind pages it drops. Every public database method is synchronized on the singleton and goes
 * through session(), which reopens the database when the application context differs from the one
 * it was opened for. Saving and deleting change rows inside one transaction and collect the
 * folders or pages they removed. Those files are deleted from disk only after the transaction
 * returns. Reads rebuild each document's page list from its live links in sort order, taken from
 * links().
 */
package com.bralero.common.scan.weight.manager;

import android.content.Context;
import android.text.TextUtils;

import com.bralero.common.scan.file.FileScanCommonUtils;
import com.bralero.common.scan.utils.JsonUtil;
import com.bralero.common.scan.weight.greendao.CorrelationTableModelDao;
import com.bralero.common.scan.weight.greendao.DaoMaster;
import com.bralero.common.scan.weight.greendao.DaoSession;
import com.bralero.common.scan.weight.greendao.FileItemTableModelDao;
import com.bralero.common.scan.weight.greendao.GeneralTableModelDao;
import com.bralero.common.scan.weight.model.CorrelationTableModel;
import com.bralero.common.scan.weight.model.ExtensionFieldBean;
import com.bralero.common.scan.weight.model.FileItemTableModel;
import com.bralero.common.scan.weight.model.GeneralTableModel;
import com.common.scanner.widget.BaseApplication;

import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.query.WhereCondition;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Documents store: a document (db_general_table) holds its pages (db_file_item_table) through
 * links (db_correlation_table) whose sort is the page's index. The database is opened on first
 * use from the application context.
 */
public class FileOperationController {

    private static final String DB_NAME = "scan_document.db";
    /**
     * Value of deleteItemTag for a link that counts; links() returns only links with this tag, and
     * saving resets every kept link to it.
     */
    private static final int LIVE = 0;

    private static volatile FileOperationController instance;

    /**
     * A single worker thread, so cache deletions queued by clearCacheFolder run one at a time in
     * the order they were submitted.
     */
    private final ExecutorService fileExecutor = Executors.newSingleThreadExecutor();
    private DaoMaster.OpenHelper openHelper;
    private DaoSession daoSession;
    /**
     * The context the open session belongs to; session() compares it by identity to detect a new
     * application context.
     */
    private Context openedFor;

    private FileOperationController() {
    }

    public static FileOperationController getInstance() {
        // The unlocked check skips the lock once the instance exists. The second check inside the
        // lock stops two threads that both saw null from each creating one. The volatile field
        // makes the new instance visible fully built.
        if (instance == null) {
            synchronized (FileOperationController.class) {
                if (instance == null) {
                    instance = new FileOperationController();
                }
            }
        }
        return instance;
    }

    /** The session of the current application's database, opened when first needed. */
    private synchronized DaoSession session() {
        Context context = BaseApplication.Companion.getContext();
        if (daoSession == null || openedFor != context) {
            // The previous context's helper is closed before a new one opens, so its database
            // connection is released.
            if (openHelper != null) {
                openHelper.close();
            }
            openHelper = new DaoMaster.OpenHelper(context, DB_NAME);
            // IdentityScopeType.None makes each load build a fresh object, so rows read here are
            // not shared with models the caller already holds.
            daoSession = new DaoMaster(openHelper.getWritableDb()).newSession(IdentityScopeType.None);
            openedFor = context;
        }
        return daoSession;
    }

    /**
     * Saves the document with its pages in list order: inserts it, or updates it when it has a
     * key; pages no longer in the list lose their link and row.
     */
    public synchronized void saveFileToGeneralTable(GeneralTableModel model) {
        DaoSession session = session();
        GeneralTableModelDao generalDao = session.getGeneralTableModelDao();
        FileItemTableModelDao itemDao = session.getFileItemTableModelDao();
        CorrelationTableModelDao linkDao = session.getCorrelationTableModelDao();
        // The caller's list is written in the order given, and each page's index in it becomes its
        // link's sort.
        List<FileItemTableModel> items = model.getFileItemTableModelList();
        List<String> removedFolders = new ArrayList<>();
        session.runInTx(() -> {
            // filePage is set before the row is written, so the stored count matches the list;
            // three pages store 3.
            model.setFilePage(items.size());
            generalDao.insertOrReplace(model);
            // insertOrReplace writes a newly generated key back into the model, so gId is valid
            // for the links created below.
            Long gId = model.getId();
            Set<Long> kept = new HashSet<>();
            for (int i = 0; i < items.size(); i++) {
                FileItemTableModel item = items.get(i);
                // ext is refreshed from the bean before the write; because it equals the bean's
                // own JSON, setExt keeps the bean.
                item.setExt(JsonUtil.toJson(item.getExtensionFieldBean()));
                itemDao.insertOrReplace(item);
                // Ids read after insertOrReplace, including newly generated ones, mark which pages
                // stay.
                kept.add(item.getItemId());
                // A page's link is found by item id alone, so a page has one link whatever
                // document it was in; unique() throws if several match.
                CorrelationTableModel link = linkDao.queryBuilder()
                        .where(CorrelationTableModelDao.Properties.ItemId.eq(item.getItemId()))
                        .unique();
                // A page that was linked elsewhere is re-pointed to this document rather than
                // linked twice. Its tag becomes live and its sort becomes its list index, so the
                // third item gets sort 2.
                if (link == null) {
                    linkDao.insert(new CorrelationTableModel(null, gId, item.getItemId(), LIVE, i));
                } else {
                    link.setGId(gId);
                    link.setDeleteItemTag(LIVE);
                    link.setSort(i);
                    linkDao.update(link);
                }
            }
            // links() runs after the loop, so it sees the kept links with their new sort. Any
            // other live link of this document belongs to a page dropped from the list.
            for (CorrelationTableModel link : links(session, gId)) {
                if (!kept.contains(link.getItemId())) {
                    // The row is loaded before the link is deleted; a link whose row is already
                    // gone still gets deleted.
                    FileItemTableModel removed = itemDao.load(link.getItemId());
                    linkDao.delete(link);
                    if (removed != null) {
                        itemDao.delete(removed);
                        // The folder is queued only when no remaining page row names the same
                        // resultPath, since pages can share a folder.
                        if (!TextUtils.isEmpty(removed.getResultPath()) && itemDao.queryBuilder()
                                .where(FileItemTableModelDao.Properties.ResultPath.eq(removed.getResultPath()))
                                .count() == 0) {
                            removedFolders.add(removed.getResultPath());
                        }
                    }
                }
            }
        });
        // Folders are deleted after runInTx returns, so a transaction that throws deletes no
        // files.
        for (String folder : removedFolders) {
            // resultPath is a folder name joined to the image root given by
            // getRootImagePath(false).
            FileScanCommonUtils.deleteFile(new File(FileScanCommonUtils.getRootImagePath(false) + folder));
        }
    }

    /** Writes the document's own fields (name, type, cover...) to its row. */
    public synchronized void updateGeneralTable(GeneralTableModel model) {
        // A model that was never saved has no key, so it is skipped instead of updated.
        if (model == null || model.getId() == null) {
            return;
        }
        // Only the document row is written; its page list and links are left as they are.
        session().getGeneralTableModelDao().update(model);
    }

    /** Writes a page's row, its extension bean serialised into ext; an unsaved page is kept as is. */
    public synchronized void updateFileModelTable(FileItemTableModel item) {
        if (item == null) {
            return;
        }
        // ext is set even on an unsaved page, so the model carries its JSON into a later save.
        item.setExt(JsonUtil.toJson(item.getExtensionFieldBean()));
        if (item.getItemId() != null) {
            session().getFileItemTableModelDao().update(item);
        }
    }

    /**
     * Documents whose name contains the keyword ("" for all), newest first, each with its live
     * pages in order and its page count; documents without pages are left out.
     */
    public synchronized List<GeneralTableModel> searchGeneralTableWithCondition(String keyword) {
        DaoSession session = session();
        GeneralTableModelDao generalDao = session.getGeneralTableModelDao();
        org.greenrobot.greendao.query.QueryBuilder<GeneralTableModel> query = generalDao.queryBuilder();
        if (!TextUtils.isEmpty(keyword)) {
            // The backslash is escaped first, then % and _, so user text matches literally:
            // 50%_off becomes %50\%\_off%.
            String pattern = "%" + keyword.replace("\\", "\\\\").replace("%", "\\%")
                    .replace("_", "\\_") + "%";
            // A raw condition on the query alias T is needed to add the ESCAPE clause; the pattern
            // is bound as a parameter.
            query.where(new WhereCondition.StringCondition(
                    "T.\"" + GeneralTableModelDao.Properties.FileName.columnName + "\" LIKE ? ESCAPE '\\'",
                    pattern));
        }
        // Newest creation time comes first, and Id breaks ties so documents with equal times keep
        // a stable order.
        query.orderDesc(GeneralTableModelDao.Properties.CreateTime, GeneralTableModelDao.Properties.Id);
        List<GeneralTableModel> result = new ArrayList<>();
        for (GeneralTableModel model : query.list()) {
            List<FileItemTableModel> pages = new ArrayList<>();
            for (CorrelationTableModel link : links(session, model.getId())) {
                // A link whose page row is gone is skipped, so no null enters the page list.
                FileItemTableModel item = session.getFileItemTableModelDao().load(link.getItemId());
                if (item != null) {
                    pages.add(item);
                }
            }
            // A document with no live page left is omitted from the result but stays in the
            // database.
            if (pages.isEmpty()) {
                continue;
            }
            model.setFileItemTableModelList(pages);
            // filePage is recomputed from the pages loaded here, not taken from the stored column.
            model.setFilePage(pages.size());
            result.add(model);
        }
        return result;
    }

    /** Deletes the document, its links, its pages' rows, folders and side files. */
    public synchronized void deleteSingleGeneralTable(GeneralTableModel model) {
        if (model == null || model.getId() == null) {
            return;
        }
        DaoSession session = session();
        FileItemTableModelDao itemDao = session.getFileItemTableModelDao();
        List<FileItemTableModel> deleted = new ArrayList<>();
        session.runInTx(() -> {
            // Every link of the document is taken here, whatever its deleteItemTag, unlike
            // links().
            for (CorrelationTableModel link : session.getCorrelationTableModelDao().queryBuilder()
                    .where(CorrelationTableModelDao.Properties.GId.eq(model.getId())).list()) {
                FileItemTableModel item = itemDao.load(link.getItemId());
                if (item != null) {
                    itemDao.delete(item);
                    deleted.add(item);
                }
                session.getCorrelationTableModelDao().delete(link);
            }
            // The row is deleted by key, so the passed model's other fields need not match it.
            session.getGeneralTableModelDao().deleteByKey(model.getId());
        });
        // A side file is deleted only when its path starts with this root, so paths outside it are
        // left on disk.
        String fileRoot = FileScanCommonUtils.getRootFilePath();
        for (FileItemTableModel item : deleted) {
            if (!TextUtils.isEmpty(item.getResultPath())) {
                FileScanCommonUtils.deleteFile(
                        new File(FileScanCommonUtils.getRootImagePath(false) + item.getResultPath()));
            }
            // getExtensionFieldBean never returns null; a page without ext yields an empty bean,
            // whose null paths are skipped.
            ExtensionFieldBean bean = item.getExtensionFieldBean();
            for (String side : new String[]{bean.getTxtString(), bean.getOriginalStr(), bean.getTargetStr()}) {
                if (!TextUtils.isEmpty(side) && side.startsWith(fileRoot)) {
                    FileScanCommonUtils.deleteFile(new File(side));
                }
            }
        }
    }

    /** Empties the working folder; the files there now are deleted on a worker thread. */
    public void clearCacheFolder() {
        // The folder is listed on the caller's thread, so only files present at the time of the
        // call are deleted; getRootImagePath(true) gives the working folder.
        File[] children = new File(FileScanCommonUtils.getRootImagePath(true)).listFiles();
        // listFiles returns null when the path is not a readable folder, and nothing is queued
        // then.
        if (children == null) {
            return;
        }
        fileExecutor.execute(() -> {
            for (File child : children) {
                FileScanCommonUtils.deleteFile(child);
            }
        });
    }

    /**
     * Returns the live links of one document in page order; saving and searching both rely on
     * ascending sort.
     */
    private List<CorrelationTableModel> links(DaoSession session, Long gId) {
        return session.getCorrelationTableModelDao().queryBuilder()
                .where(CorrelationTableModelDao.Properties.GId.eq(gId),
                        CorrelationTableModelDao.Properties.DeleteItemTag.eq(LIVE))
                .orderAsc(CorrelationTableModelDao.Properties.Sort)
                .list();
    }
}
