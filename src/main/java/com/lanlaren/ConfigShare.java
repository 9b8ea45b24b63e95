package com.lanlaren;

import com.Lanlavia.Lens;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigShare {

    public List<Camera> cameras(){
        return Lens.getAvailableLens();
    }

    public void importConfig(Map<String, String> config,int index){
    }

    /**
     * Returns a new empty HashMap on every call; index is not read.
     */
    public Map<String,String> exportConfig(int index){
        return new HashMap<>();
    }
}
