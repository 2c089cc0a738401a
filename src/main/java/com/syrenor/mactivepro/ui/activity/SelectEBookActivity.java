/*
 * Lets the user keep a stored list of text e-books, add new ones from the system file picker,
 * delete some, and return a checked set to whoever listens on EventBus. The list lives as JSON in
 * SPUtils under KEY_EBOOK_DATA_LIST. initData loads it, and each add or delete rewrites the whole
 * JSON and hands eBookDataList to the adapter again. Adding runs through onActivityResult and
 * conversionBean, which validate the file and write a UTF-8 or UTF-16 copy into the OperableFiles
 * folder. initView must run before initData, because initData uses the adapter that initView
 * creates.
 */
package com.syrenor.mactivepro.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.syrenor.mactivepro.R;
import com.syrenor.mactivepro.entity.EBookBean;
import com.syrenor.mactivepro.libcommon.utils.AppUtil;
import com.syrenor.mactivepro.libcommon.utils.EncodingUtil;
import com.syrenor.mactivepro.libcommon.utils.FileUtil;
import com.syrenor.mactivepro.libcommon.utils.NJJLog;
import com.syrenor.mactivepro.libcommon.utils.SPUtils;
import com.syrenor.mactivepro.libcommon.utils.ToastUtil;
import com.syrenor.mactivepro.libcommon.widget.CommonTopView;
import com.syrenor.mactivepro.libcommon.widget.FilletButton;
import com.syrenor.mactivepro.libmvp.BaseActivity;
import com.syrenor.mactivepro.libmvp.BasePresenter;
import com.syrenor.mactivepro.mcwear.view.adapter.EBookAdapter;
import com.syrenor.mactivepro.ui.view.SearchEditView;
import com.syrenor.mactivepro.ui.view.SideBar;
import com.syrenor.mactivepro.util.PinyinUtil;
import com.syrenor.mactivepro.util.eventbus.EBookBeanEvent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.greenrobot.eventbus.EventBus;
import org.mozilla.universalchardet.Constants;

/**
 * 选择电子书
 */
public class SelectEBookActivity extends BaseActivity {

    /**
     * These view fields are assigned by SelectEBookActivity_ViewBinding, and initView dereferences
     * them, so binding must be done before onCreate reaches initView.
     */
    @BindView(R.id.topView)
    CommonTopView topView;
    @BindView(R.id.view_search)
    SearchEditView viewSearch;
    @BindView(R.id.rc_ebook)
    RecyclerView rcEbook;
    @BindView(R.id.sidebar_index)
    SideBar sidebarIndex;
    @BindView(R.id.fb_delete_ebook)
    FilletButton fbDeleteEbook;
    @BindView(R.id.fb_add_ebook)
    FilletButton fbAddEbook;
    /**
     * The adapter keeps two lists: getAllDatas is the full list and getDatas is the list currently
     * shown after search filtering.
     */
    private EBookAdapter adapter;
    /**
     * This is the persisted list: it is what gets serialized to SPUtils and passed to
     * adapter.setAllDatas after every change.
     */
    private List<EBookBean> eBookDataList = new ArrayList<>();
    /**
     * Holds the last search text, or null before any search, and is re-applied after each list
     * change so the visible rows stay filtered.
     */
    private String searchText;

    /**
     * Name of the folder, resolved by FileUtil.createFilePath, that receives the private copies of
     * picked files.
     */
    private static final String OPERABLE_FILES = "OperableFiles";
    /**
     * The limit is on the display name's character count, including the extension.
     */
    private static final long MAX_NAME_LENGTH = 40;
    /**
     * Bytes per megabyte, so with SIZE_MB_LIMIT the cap is 10 × 1,048,576 = 10,485,760 bytes.
     */
    private static final long SIZE_UNIT_COEFFICIENT = 1024 * 1024;
    private static final long SIZE_MB_LIMIT = 10;
    /**
     * Matched in onActivityResult to recognise the picker result started by openDocument.
     */
    private static final int PICK_FILE_REQUEST_CODE = 100;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView creates the adapter before initData fills it.
        initView();
        initData();
    }

    private void initView() {
        // 右边按钮
        topView.setRightText(getString(R.string.str_comfirm) + "(" + 0 + ")");
        topView.setRightTextSize(16f);
        topView.setRightTextColor(getColor(R.color.maincolor));
        // Confirm collects the checked items from the full list, including rows hidden by the
        // search. It clears their checked flag, posts them in an EBookBeanEvent and closes the
        // screen.
        topView.setOnRightClickListener(v -> {
            List<EBookBean> resultList = getCheckedList();
            resultList.stream().forEach(eBookBean -> eBookBean.setChecked(false));
            EventBus.getDefault().post(new EBookBeanEvent(resultList));
            finish();
        });

        rcEbook.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // The adapter is assigned inline because the listeners below and initData rely on it.
        rcEbook.setAdapter(adapter = new EBookAdapter());
        viewSearch.requestFocus();
        viewSearch.setOnSearchListener(onSearchListener);
        sidebarIndex.setOnTouchingLetterChangedListener(onTouchingLetterChangedListener);
        adapter.setItemCheckboxClickListener(onItemCheckboxClickListener);
        fbDeleteEbook.setOnClickListener(v -> {
            deleteDocument();
        });
        fbAddEbook.setOnClickListener(v -> {
            openDocument();
        });
    }

    /**
     * 删除文档
     */
    private void deleteDocument() {
        // Deletion only removes entries from the stored list; the copied files in OperableFiles
        // are not touched here.
        List<EBookBean> checkedList = getCheckedList();

        eBookDataList.removeAll(checkedList);
        Gson gson = new Gson();
        String jsonString = gson.toJson(eBookDataList);
        // Overwrites the same key that initData reads, so the removal survives a restart.
        SPUtils.getInstance().putString("KEY_EBOOK_DATA_LIST", jsonString);

        // The counter goes back to 0 because the checked items have just been removed.
        topView.setRightText(getString(R.string.str_comfirm) + "(" + 0 + ")");
        adapter.setAllDatas(eBookDataList);
        // Re-applies the current search so the view stays filtered after the reload.
        adapter.getFilter().filter(searchText);
    }

    private void openDocument() {
        // The picked document arrives in onActivityResult under PICK_FILE_REQUEST_CODE.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        // On devices that AppUtil.isSamsungDevice reports, any MIME type is offered; other devices
        // offer only text/plain.
        if (AppUtil.isSamsungDevice()) {
            intent.setType("*/*"); // 任意类型文件
        } else {
            intent.setType("text/plain"); // 文本文件
        }
        intent.addCategory(Intent.CATEGORY_OPENABLE); // 只显示可打开的文件
        startActivityForResult(intent, PICK_FILE_REQUEST_CODE);
    }

    private void initData() {
        // Gson returns null for null or empty input, so a missing key leaves the list empty
        // through the null check below.
        String jsonString = SPUtils.getInstance().getString("KEY_EBOOK_DATA_LIST");
        Gson gson = new Gson();
        // The TypeToken keeps the generic element type so entries come back as EBookBean and not
        // as maps.
        List<EBookBean> eBookBeanList = gson.fromJson(jsonString, new TypeToken<ArrayList<EBookBean>>() {
        }.getType());
        if (null != eBookBeanList) {
            eBookDataList.addAll(eBookBeanList);
        }
        adapter.setAllDatas(eBookDataList);
        adapter.getFilter().filter(searchText);
    }

    /**
     * get && 根据checked进行过滤
     */
    private List<EBookBean> getCheckedList() {
        // Guards calls that arrive before initView has created the adapter.
        if (adapter == null) return new ArrayList<>();
        // Filters the adapter's full list, so the count and the result include checked rows that
        // the search is hiding.
        return adapter.getAllDatas().stream().filter(EBookBean::isChecked).collect(Collectors.toList());
    }

    /**
     * 打开文件后返回的uri
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks and results for other request codes.
        if (requestCode == PICK_FILE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) return;

            // 其他数据都在里面
            EBookBean eBookBean = null;
            // A failure while reading the metadata is logged and treated like a missing bean, and
            // the method stops.
            try {
                eBookBean = conversionBean(uri);
            } catch (Exception e) {
                e.printStackTrace();
                NJJLog.e(TAG, "conversionBean Exception:" + e.getMessage());
            }
            NJJLog.i(TAG, "eBookBean:" + eBookBean);
            if (null == eBookBean) return;

            // sizeEmpty is set only when the SIZE column exists and reads 0.
            if (eBookBean.isSizeEmpty()) {
                ToastUtil.show(context, getString(R.string.str_ebook_cannot_be_empty));
                return;
            }
            // Example: a 12 MB file is 12,582,912 bytes, which is more than 10,485,760, so a toast
            // shows the limit "10" and nothing is saved.
            if (eBookBean.getSize() > (SIZE_MB_LIMIT * SIZE_UNIT_COEFFICIENT)) {
                ToastUtil.show(context, String.format(getString(R.string.str_ebook_size_limit), String.valueOf(SIZE_MB_LIMIT)));
                return;
            }
            // Example: a 41-character display name is rejected, while a 40-character one passes.
            if (!TextUtils.isEmpty(eBookBean.getName()) && eBookBean.getName().length() > MAX_NAME_LENGTH) {
                ToastUtil.show(context, String.format(getString(R.string.str_max_name_length), String.valueOf(MAX_NAME_LENGTH)));
                return;
            }
            // 文件名
            String fileName = TextUtils.isEmpty(eBookBean.getName()) ? "" : fileNameOf(eBookBean.getName());
            // Falls back to a millisecond timestamp plus ".txt" when there is no display name or
            // fileNameOf reduced it to empty.
            if (TextUtils.isEmpty(fileName)) {
                fileName = System.currentTimeMillis() + ".txt";
            }
            // 相对路径文件夹名
            File targetFile = new File(FileUtil.createFilePath(this, OPERABLE_FILES), fileName);
            // If the name is already taken, the current milliseconds and an underscore are put in
            // front, so "book.txt" becomes "<millis>_book.txt".
            if (targetFile.exists()) {
                targetFile = new File(targetFile.getParentFile(), System.currentTimeMillis() + "_" + fileName);
            }
            // 判断格式
            String fileCharset;
            // Only a SecurityException from reading the uri is caught here; it aborts the add.
            try {
                fileCharset = EncodingUtil.detectCharset(this, uri);
            } catch (SecurityException e) {
                e.printStackTrace();
                NJJLog.e(TAG, "detectCharset Exception:" + e.getMessage());
                return;
            }
            NJJLog.i(TAG, "fileCharset:" + fileCharset);
            // A detected UTF-8, UTF-8-BOM or UTF-16 file is copied byte for byte. Any other
            // detected charset is converted to UTF-8 into targetFile, and a failed conversion
            // returns without saving.
            if (!TextUtils.isEmpty(fileCharset)) {
                if (Constants.CHARSET_UTF_16BE.equals(fileCharset) || Constants.CHARSET_UTF_16LE.equals(fileCharset)
                        || Constants.CHARSET_UTF_8.equals(fileCharset) || "UTF-8-BOM".equals(fileCharset)) {
                    // 旧文件转新文件
                    try {
                        FileUtil.copyFileToPrivateDirectory(this, uri, targetFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    boolean convertToUTF8 = EncodingUtil.convertToUTF8(this, uri, targetFile.getAbsolutePath(), fileCharset);
                    if (!convertToUTF8) return;
                }
            } else {
                // 判断是否是GBK
                boolean gbk = EncodingUtil.isGbk(this, uri);
                NJJLog.i(TAG, "isGBK:" + gbk);
                if (gbk) {
                    // 转换编码格式
                    boolean convertToUTF8 = EncodingUtil.convertToUTF8(this, uri, targetFile.getAbsolutePath(), "GBK");
                    if (!convertToUTF8) return;
                } else {
                    ToastUtil.show(context, String.format(getString(R.string.str_ebook_file_encoding_tip), Constants.CHARSET_UTF_8, Constants.CHARSET_UTF_16BE, Constants.CHARSET_UTF_16LE, "UTF-8-BOM"));
                    return;
                }
            }
            // The uri is cleared and the DATA-column path from conversionBean is replaced, so the
            // stored entry points only at the private copy.
            eBookBean.setUri(null);
            eBookBean.setFilePath(targetFile.getAbsolutePath());
            // Entries are appended without a duplicate check, so picking the same document twice
            // gives two entries with separate files.
            eBookDataList.add(eBookBean);
            Gson gson = new Gson();
            String jsonString = gson.toJson(eBookDataList);
            SPUtils.getInstance().putString("KEY_EBOOK_DATA_LIST", jsonString);

            adapter.setAllDatas(eBookDataList);
            adapter.getFilter().filter(searchText);
        }
    }

    /**
     * Keeps only the last path segment and turns "." or ".." into empty, so "a/b.txt" becomes
     * "b.txt" and the target stays directly in OperableFiles.
     */
    private static String fileNameOf(String name) {
        String base = new File(name).getName();
        return ".".equals(base) || "..".equals(base) ? "" : base;
    }

    /**
     * Builds a bean that holds the uri string, then fills name, pinyin, filePath and size from
     * whichever of DISPLAY_NAME, DATA and SIZE the provider returns. A column that is missing
     * (index -1), or an empty cursor, leaves that field unset.
     */
    private EBookBean conversionBean(Uri uri) {
        EBookBean eBookBean = new EBookBean();
        eBookBean.setUri(uri.toString());

        String[] projection = {MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.DATA,MediaStore.Files.FileColumns.SIZE};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        try {
        if (null != cursor && cursor.moveToFirst()) {
            int nameIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DISPLAY_NAME);
            int dataIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
            int sizeIndex = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);
            String fileName = "";
            if(nameIndex != -1) {
                fileName = cursor.getString(nameIndex);
                eBookBean.setName(TextUtils.isEmpty(fileName) ? "" : fileName);
                // The pinyin of the display name is stored on the bean alongside the name.
                String pinyin = PinyinUtil.getPinyin(fileName);
                eBookBean.setPinyin(pinyin);
            }
            if(dataIndex != -1) {
                String filePath = cursor.getString(dataIndex);
                eBookBean.setFilePath(filePath);
            }
            if(sizeIndex != -1) {
                long fileSize = cursor.getLong(sizeIndex);
                eBookBean.setSize(fileSize);
                eBookBean.setSizeEmpty(fileSize == 0 ? true : false);
            }
        }
        } finally {
            // The finally block closes the cursor even if reading a column throws.
            if (null != cursor) cursor.close();
        }
        return eBookBean;
    }

    /**
     * item checkbox checked监听
     */
    private EBookAdapter.ItemCheckboxClickListener onItemCheckboxClickListener = position -> {
        // The position indexes getDatas, the filtered rows on screen, and not the full list. The
        // "" payload asks for a partial rebind of that row.
        adapter.getDatas().get(position).setChecked(!adapter.getDatas().get(position).isChecked());
        adapter.notifyItemChanged(position, "");
        // 右边按钮
        topView.setRightText(getString(R.string.str_comfirm) + "(" + getCheckedList().size() + ")");
    };

    /**
     * 搜索栏
     */
    private SearchEditView.OnSearchClickListener onSearchListener = (keyboard, searchText) -> {
        // The text is stored so that later adds and deletes re-apply the same filter.
        this.searchText = searchText;
        if (null != adapter) adapter.getFilter().filter(searchText);
    };

    /**
     * 导航
     */
    private SideBar.OnTouchingLetterChangedListener onTouchingLetterChangedListener = s -> {
        // 该字母首次出现的位置
        int position = adapter.getPositionForSection(s.substring(0, 1));
        // Only the first character of the touched index is looked up, and -1 means no row starts
        // with it.
        if (position != -1) {
            rcEbook.scrollToPosition(position);
        }
    };

    @Override
    protected BasePresenter bindPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public int getContentViewId() {
        // The layout must contain every id that the view binding looks up.
        return R.layout.activity_select_ebook;
    }
}
