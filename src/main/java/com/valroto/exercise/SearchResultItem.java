/*
 * Holds the data for one search hit: a name, title, summary, score and count, set through setters,
 * plus the FriendListFragment2 that made it.
 */
package com.valroto.exercise;

class SearchResultItem {
    private int count;
    private String name;
    private String title;
    /**
     * The owning fragment is fixed when the item is built and cannot be changed.
     */
    final FriendListFragment2 owner;
    private String summary;
    private float score;
    SearchResultItem(FriendListFragment2 owner) {
        this.owner = owner;
    }


    public String getName() {
        return name;
    }



    public void setScore(float score) {
        this.score = score;
    }



    public void setCount(int count) {
        this.count = count;
    }
    
    public void setName(String name) {
        this.name = name;
    }
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public float getScore() {
        return score;
    }
}
