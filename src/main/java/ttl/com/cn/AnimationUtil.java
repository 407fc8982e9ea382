package ttl.com.cn;

public class AnimationUtil { 
   
  
 /** 
  * @param currentTime 当前时间
  * @param startValue 开始值 
  * @param changeInValue 偏移值
  * @param duration 一次完整变换周期时间
  */ 
 public static int quadraticOutEase(float currentTime, float startValue, 
   float changeInValue, float duration) { 
  // f runs from 0 to 1; for example, start 0, change 100 and time 5 of 10 give 75.
  float f=currentTime /duration;
  int returnValue= (int) (-changeInValue*f*(f-2) + startValue);
  return returnValue;
 } 
}
