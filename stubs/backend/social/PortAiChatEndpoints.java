/*
 * Stand-in for PortAI's chat on the API server: state = each target's dialog (questions and
 * answers, oldest first) and the greeting templates. GET /social/portai/chat_id gives a chat id;
 * GET /social/portai/dialogs a target's dialog; GET /social/portai/templates the templates; POST
 * /social/portai/dialog answers a question about the target (a blank question is refused) and
 * keeps both in the dialog.
 */
package backend.social;

import backend.LocalBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class PortAiChatEndpoints implements LocalBackend.Endpoints {
    private final Map<String, List<Map<String, Object>>> dialogs = new ConcurrentHashMap<>();
    private final List<Map<String, Object>> templates = new CopyOnWriteArrayList<>();
    private final AtomicInteger chats = new AtomicInteger();

    /** A greeting template: its title and the question it asks. */
    public PortAiChatEndpoints template(String title, String question) {
        Map<String, Object> template = new LinkedHashMap<>();
        template.put("prompt_id", String.valueOf(templates.size() + 1));
        template.put("title", title);
        template.put("question", question);
        templates.add(template);
        return this;
    }

    public List<Map<String, Object>> dialog(String targetType, String targetId) {
        return dialogs.getOrDefault(targetType + "/" + targetId, new ArrayList<>());
    }

    @Override
    public void install(LocalBackend backend) {
        backend.route("GET", "/social/portai/chat_id", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("chat_id", "chat-" + chats.incrementAndGet());
            data.put("profile_id", "portai");
            return data;
        });
        backend.route("GET", "/social/portai/dialogs", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("messages", dialog(call.param("target_type"), call.param("target_id")));
            return data;
        });
        backend.route("GET", "/social/portai/templates", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", templates);
            return data;
        });
        backend.route("POST", "/social/portai/dialog", call -> {
            String question = call.param("question");
            if (question == null || question.trim().isEmpty()) {
                throw new LocalBackend.ApiError(400102, "question is empty");
            }
            String targetType = call.param("target_type");
            String targetId = call.param("target_id");
            String answer = "On " + targetId + ": " + question.trim() + " (" + (dialog(targetType, targetId).size() / 2 + 1) + ")";
            List<Map<String, Object>> dialog = dialogs.computeIfAbsent(targetType + "/" + targetId, k -> new CopyOnWriteArrayList<>());
            dialog.add(message("question", question.trim()));
            dialog.add(message("answer", answer));
            return answer;
        });
    }

    private static Map<String, Object> message(String role, String content) {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("role", role);
        message.put("content", content);
        return message;
    }
}
