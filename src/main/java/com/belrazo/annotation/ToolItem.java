/*
 * Mutable model for one annotation tool: an integer type, a flags word and an enabled switch. The
 * list screen toggles the switch and storage persists the types of enabled tools; flags start at 0
 * because the constructor never sets them.
 */
package com.belrazo.annotation;

/**
 * 注释工具的数据父类
 *
 * Data parent class for annotation tools
 */

public class ToolItem {
    private int type;
    private int flags;
    private boolean enabled;
    /** The id of the panel button that stands for this tool, or -1 when none does. */
    private int viewId;



    /**
     * 构造
     * Constructor
     */
    public ToolItem(int type, boolean visible) {
        this.type = type;
        // The second constructor argument becomes the enabled state.
        this.enabled = visible;
    }


    /**
     * 获取类型
     * Get Type
     */
    public int getType() {
        return type;
    }



    /**
     * 获取FLAG
     * Get Flags
     */
    public int getFlags() {
        return flags;
    }



    /**
     * 判断是否启用
     * Check Whether is enable
     */
    public boolean isEnabled() {
        return enabled;
    }


    /**
     * 设置启用状态
     * Set Enable State
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }


    /**
     * 设置FLAGS
     * Set Flags
     */
    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }
}
