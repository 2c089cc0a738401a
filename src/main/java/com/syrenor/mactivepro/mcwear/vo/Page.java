package com.syrenor.mactivepro.mcwear.vo;

import java.util.List;

/**
 * One page of a paged query; data holds that page's rows.
 */
public class Page {
    public List<?> data;
}
