/*
 * Holds two parallel arrays of resource IDs for a list of tools: the string resource at each index
 * of title goes with the drawable at the same index of image.
 */
package com.syrenor.mactivepro.constant;

import com.syrenor.mactivepro.R;

public class OtherConstant {
    /**
     * Both arrays hold eight entries, so adding, removing or reordering one entry needs the same
     * change in the other, or labels and icons pair up wrongly.
     */
    public static int[] title = {
            R.string.more_tools_measure,
            R.string.more_tools_add_watch_face,
            R.string.more_tools_male_healt,
            R.string.more_tools_post_assistant,
            R.string.more_tools_pill_reminder,
            R.string.more_tools_negative_record,
            R.string.more_tools_nucleic_acid_record,
            R.string.more_tools_ins_setting
    };
    public static int[] image = {
            R.drawable.more_tools_measure,
            R.drawable.more_tools_add_watch_face,
            R.drawable.more_tools_male_healt,
            R.drawable.more_tools_post_assistant,
            R.drawable.more_tools_pill_reminder,
            R.drawable.more_tools_negative_record,
            R.drawable.more_tools_nucleic_acid_record,
            R.drawable.more_tools_ins_setting
    };
}
