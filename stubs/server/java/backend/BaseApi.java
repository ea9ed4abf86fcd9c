package backend;

import com.google.gson.JsonObject;

/** The user agreement, the help entries (the privacy policy is help entry 67), image upload. */
public class BaseApi {
    static void register(Backend b) {
        // ProtocolBean: entity = the agreement's HTML (protocol of type 1)
        b.on("api/about/getProtocol", r -> {
            JsonObject p = r.store.find("protocols", "type", 1);
            return p == null ? Backend.fail("暂无用户协议") : Backend.ok(p.get("content").getAsString());
        });
        // HelpeBean: entity = {context} of the help entry with the given id
        b.on("api/index/ysHelpIndex", r -> {
            JsonObject h = r.p("id") == null ? null : r.store.find("helps", "id", r.p("id"));
            return h == null ? Backend.fail("没有找到该帮助") : Backend.ok(h);
        });
        // ImgEntity: every file part is kept (served at files/<name>); entity = their URLs joined by commas
        b.on("api/upload/uploadImgFile", r -> {
            if (r.files.isEmpty()) return Backend.fail("请选择图片");
            StringBuilder urls = new StringBuilder();
            for (Req.Part f : r.files) {
                String name = "img" + (r.store.files.size() + 1) + "_" + f.filename.replaceAll("[^A-Za-z0-9._-]", "");
                r.store.files.put(name, f.bytes);
                urls.append(urls.length() == 0 ? "" : ",").append(r.backend.fileUrl(name));
            }
            return Backend.ok(urls.toString());
        });
    }
}
