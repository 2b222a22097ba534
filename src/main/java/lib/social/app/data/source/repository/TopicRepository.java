package lib.social.app.data.source.repository;

/**
 * The community's topics.
 */
public class TopicRepository {
}
