package pro.bravarel.bazi.util;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

import pro.bravarel.bazi.bean.MixClientRespBean;

class TaskUtil$2$1 extends TypeToken<Map<String, MixClientRespBean.GetTaskDesInfo>> {
}
