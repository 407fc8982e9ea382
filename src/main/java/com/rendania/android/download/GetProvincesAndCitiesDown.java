/*
 * Downloads three lookup lists on a worker thread: provinces with their cities, resource types,
 * and positions. Each list is stored as a delimited string in the about_info shared preferences
 * under the keys provinces, resTypes and positions. The three POST requests run in that order, and
 * each list is committed before the next request starts, so a later failure leaves the earlier
 * keys saved. Every reply keeps its data under output, which is read as text and parsed again. Any
 * exception ends the run at that step.
 */
package com.rendania.android.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.rendania.android.entity.City;
import com.rendania.android.entity.Provinces;
import com.rendania.android.helper.HttpUtil;
import com.rendania.android.helper.Myhandler;
import com.rendania.android.imgCache.MyApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 类名：     GetProvincesAndCitiesDown.java<br>
 * 功能描述： 获取省份城市、资源类型和职位列表信息
 */
public class GetProvincesAndCitiesDown extends Thread{
	
	private Myhandler handler;
	private MyApplication myApplication;
	
	public GetProvincesAndCitiesDown(Myhandler handler, MyApplication myApplication){
		this.handler = handler;
		this.myApplication = myApplication;
	}
	
	@Override
	public void run(){
		try{
			// No parameters are posted, but an empty list is passed rather than null.
			List<String> parameters = new ArrayList<String>();
			String json = HttpUtil.myPost("dropDownListService/getProvincesAndCities", parameters);
			
			JSONObject provincesAndCities = new JSONObject(json);
			// getString returns the value as text whether output is a nested object or a string
			// holding JSON, and the text is then parsed again; provinces is read the same way.
			JSONObject output = new JSONObject(provincesAndCities.getString("output"));
			JSONArray provincesList = new JSONArray(output.getString("provinces"));	
			
			ArrayList<Provinces> provinceArrayList = new ArrayList<Provinces>();
			Provinces provinces; ArrayList<City> cities; City city;
			for(int i = 0; i < provincesList.length(); i++){
				JSONObject jsonObject = provincesList.getJSONObject(i);
				provinces = new Provinces();
				provinces.setProvinceId(jsonObject.getString("provinceId"));
				provinces.setProvinceName(jsonObject.getString("provinceName"));
				// getString throws if a province has no cityList key, which aborts the whole
				// download. An empty string skips setCityList, and a value of [] sets an empty
				// list, which the formatting loop below treats like no cities.
				String cityList = jsonObject.getString("cityList");
				if(cityList != null && cityList.length() > 0){
					JSONArray cityArray = new JSONArray(cityList);
					cities = new ArrayList<City>();
					for(int j = 0; j < cityArray.length(); j++){
						city = new City();
						city.setCityId(cityArray.getJSONObject(j).getString("cityId"));
						city.setCityName(cityArray.getJSONObject(j).getString("cityName"));
						cities.add(city);
					}
					provinces.setCityList(cities);
				}
				provinceArrayList.add(provinces);
			}
			
			// 格式：省ID_省名_城市ID-城市名=城市ID-城市名,...
			StringBuffer stringBuffer = new StringBuffer();
			// For province 1 named A with cities 11 X and 12 Y, followed by province 2 named B
			// with no cities, the buffer becomes 1_A_11-X=12-Y,2_B, with a comma after every
			// province, including the last one.
			for(int z = 0; z < provinceArrayList.size(); z++){
				Provinces p = provinceArrayList.get(z);
				stringBuffer.append(p.getProvinceId()).append("_").append(p.getProvinceName());
				if(p.getCityList() != null && p.getCityList().size() > 0){
					stringBuffer.append("_");
					for(City c : p.getCityList()){
						stringBuffer.append(c.getCityId()).append("-").append(c.getCityName()).append("=");
					}
					
					if(p.getCityList().size() > 0){
						// Removes the = left after the last city, so 11-X=12-Y= becomes 11-X=12-Y.
						stringBuffer.delete(stringBuffer.length() - 1, stringBuffer.length());
					}
				}
				stringBuffer.append(",");
			}
			
			SharedPreferences.Editor editor = myApplication.getApplicationContext().getSharedPreferences("about_info",
					Context.MODE_PRIVATE).edit();
			editor.putString("provinces", stringBuffer.toString());
			// commit writes synchronously on this worker thread, so provinces is on disk before
			// the resource type request is sent.
			editor.commit();
			
			/*------------------------------------------------资源类型信息----------------------------------------*/
			json = HttpUtil.myPost("dropDownListService/getResTypes", new ArrayList<String>());
			JSONObject resTypesReply = new JSONObject(json);
			JSONObject resTypesOutput = new JSONObject(resTypesReply.getString("output"));
			JSONArray resTypesArray = new JSONArray(resTypesOutput.getString("resTypes"));
			
			StringBuffer resTypesBuffer = new StringBuffer();
			for(int i = 0; i < resTypesArray.length(); i++){
				JSONObject jsonObject = resTypesArray.getJSONObject(i);
				// Each type becomes id_name followed by a comma, so types 3 T and 4 U are stored
				// as 3_T,4_U, with a trailing comma.
				resTypesBuffer.append(jsonObject.getString("resTypeId")).append("_");
				resTypesBuffer.append(jsonObject.getString("resTypeName")).append(",");
			}
			editor = myApplication.getApplicationContext().getSharedPreferences("about_info",
					Context.MODE_PRIVATE).edit();
			editor.putString("resTypes", resTypesBuffer.toString());
			editor.commit();
			/*------------------------------------------------职位信息----------------------------------------*/
			json = HttpUtil.myPost("dropDownListService/getPositions", new ArrayList<String>());
			JSONObject positionsReply = new JSONObject(json);
			JSONObject positionsOutput = new JSONObject(positionsReply.getString("output"));
			JSONArray positionsArray = new JSONArray(positionsOutput.getString("positions"));
			
			StringBuffer positionsBuffer = new StringBuffer();
			for(int i = 0; i < positionsArray.length(); i++){
				JSONObject jsonObject = positionsArray.getJSONObject(i);
				// Positions use the same id_name, layout with a comma after each entry and are
				// stored under their own key.
				positionsBuffer.append(jsonObject.getString("positionId")).append("_");
				positionsBuffer.append(jsonObject.getString("positionName")).append(",");
			}
			editor = myApplication.getApplicationContext().getSharedPreferences("about_info",
					Context.MODE_PRIVATE).edit();
			editor.putString("positions", positionsBuffer.toString());
			editor.commit();
			
			// Sent after all three keys are committed, and also after a failure, so the screen shows
			// what is saved and closes its wait.
			handler.sendEmptyMessage(2);
		}catch(Exception e){
			e.printStackTrace();
			handler.sendEmptyMessage(2);
		}
	}

}
