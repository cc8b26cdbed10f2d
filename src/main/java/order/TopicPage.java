package order;

import java.util.List;

public class TopicPage
{
	private TopicInfo info;
	private List allList;
	private List recommendList;

	public TopicInfo getInfo()
	{
		return info;
	}

	public void setInfo(TopicInfo info)
	{
		this.info = info;
	}

	public List getAllList()
	{
		return allList;
	}

	public void setAllList(List allList)
	{
		this.allList = allList;
	}

	public List getRecommendList()
	{
		return recommendList;
	}

	public void setRecommendList(List recommendList)
	{
		this.recommendList = recommendList;
	}
}
