// Host platform stand-in, written for this plug-in: not the platform itself.
package kd.bos.openapi;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.stream.Collectors;

import com.alibaba.fastjson.JSON;

import kd.bos.openapi.common.custom.annotation.ApiMapping;
import kd.bos.openapi.common.custom.annotation.ApiPostMapping;
import kd.bos.openapi.common.custom.annotation.ApiRequestBody;
import kd.imsc.dmw.webapi.openapi.MigrateTaskController;

/**
 * 启动示例，做平台 OpenAPI 服务的那一部分：按参数中的路径（如 /dmw_migratetask/queryCloudList）找到
 * MigrateTaskController 的方法，把标准输入的 JSON 读入其 @ApiRequestBody 参数，调用后把结果以 JSON 打印。
 */
public class OpenApiStart {

    public static void main(String[] args) throws Exception {
        Class<MigrateTaskController> controller = MigrateTaskController.class;
        String base = controller.getAnnotation(ApiMapping.class).value();
        for (Method method : controller.getMethods()) {
            ApiPostMapping post = method.getAnnotation(ApiPostMapping.class);
            if (null == post || !(base + post.value()).equals(args[0])) {
                continue;
            }
            Object[] params = new Object[method.getParameterCount()];
            for (int i = 0; i < params.length; i++) {
                if (method.getParameters()[i].isAnnotationPresent(ApiRequestBody.class)) {
                    String body = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))
                            .lines().collect(Collectors.joining("\n"));
                    params[i] = JSON.parseObject(body, method.getGenericParameterTypes()[i]);
                }
            }
            String result = JSON.toJSONString(method.invoke(controller.newInstance(), params));
            System.out.write((result + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
            System.out.flush();
            return;
        }
        throw new IllegalArgumentException("没有这个接口：" + args[0]);
    }
}
