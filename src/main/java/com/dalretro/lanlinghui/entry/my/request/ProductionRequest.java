/*
 * Carries one boolean switch fixed at construction; there is no setter, so a different value needs
 * a new instance.
 */
package com.dalretro.lanlinghui.entry.my.request;

public class ProductionRequest {


    public ProductionRequest(boolean productionProtectSwitch) {
        this.productionProtectSwitch = productionProtectSwitch;
    }

    /**
     * boolean类型，false:关
     */
    private final boolean productionProtectSwitch;
}
