package app.net

import com.google.gson.reflect.TypeToken

// 用于反序列化 [ApiResponse] 类的 [Type] 对象的工具类
internal class ResponseType : TypeToken<ApiResponse>()
