package com.syrenor.mactivepro.libdatabase.impl.inter;

import com.syrenor.mactivepro.libdatabase.greendao.DaoSession;

/**
 * 数据库基础数据接口
 */

public interface IBase {
    /**
     * 获取db{@link DaoSession}
     *
     * @return DaoSession
     */
    DaoSession getDaoSession();
}
