/*
 * Holds one hotspot record as public string fields, with helpers that parse coord and trim the
 * name out of the area text. The coordinate getters split and parse coord on every call and return
 * 0.0 on any failure, while getShortArea has no such guard and throws when hp_area or hp_name is
 * null.
 */
package com.ct.client.communication.response.model;

public class HaoBaiWlanInfo {

    public String hp_dv_account;//热点接入账号	
    public String hp_name;//热点名称	
    public String hp_address;//热点地址	
    public String hp_area;//热点区域	
    public String ssid;//SSID	
    public String hp_sp;//服务商	
    public String hp_landmark;//地标	
    public String hp_business_mon;//星期一上网场所营业时间	
    public String hp_business_tue;//星期二上网场所营业时间	
    public String hp_business_wed;//星期三上网场所营业时间	
    public String hp_business_thu;//星期四上网场所营业时间	
    public String hp_business_fri;//星期五上网场所营业时间	
    public String hp_business_sat;//星期六上网场所营业时间	
    public String hp_business_sun;//星期日上网场所营业时间	
    public String hp_state;//热点状态	
    public String hp_finish_time;//预完工日期	
    public String coord;//经纬度	
    public String province_name;//省名称	
    public String district_name;//县名称
    public String hotpoint_attr_type_name;//热点类型名称
    public String localnet_name;//归属本地网
    public String hp_sn;//场所编码/头盔编码	
    public String distance;//距离	

    
    /**
     * 获取纬度 
     * @return
     */
    public Double getLatitude(){
    
        // Takes the text before the first comma, so "30.5,120.2" gives 30.5; a null coord or
        // non-numeric text is caught and leaves 0.0.
        Double latitude =0.0;
        try{
            latitude=Double.valueOf(coord.split(",")[0]);
        }catch(Exception e){
            
        }
    
        return latitude;
    }
    
    /**
     * 获取经度
     * @return
     */
    public Double getLongitude(){
    
        // Takes the text after the first comma, so "30.5,120.2" gives 120.2; a coord with no comma
        // fails the index and leaves 0.0.
        Double longitude=0.0;
        try{
            longitude=Double.valueOf(coord.split(",")[1]);
        }catch(Exception e){
            
        }    
        return longitude;
    }
    
    /**
     * 获取简短地址，简短地址从地址中去掉热点名称
     * @return
     */
    public String getShortArea(){
        // Removes every occurrence of hp_name from hp_area, so area "Mall Cafe 2F" with name "Mall
        // Cafe" gives " 2F", leading space kept.
        return hp_area.replace(hp_name, "");
    }
    
    /**
     * Prints only five of the fields, one "name:value" per line, with null shown as null.
     */
    public String toString(){
        StringBuilder sb=new StringBuilder();
        sb.append("hp_name:").append(hp_name).append("\n");
        sb.append("hp_address:").append(hp_address).append("\n");
        sb.append("hp_area:").append(hp_area).append("\n");
        sb.append("coord:").append(coord).append("\n");
        sb.append("distance:").append(distance).append("\n");

        return sb.toString();
    }

}
